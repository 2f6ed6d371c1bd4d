/*
 * Stand-in for Google Mobile Ads (not served): the client logger.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLog {
    public static void warn(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
