/*
 * Stand-in for Google Mobile Ads (not served): flag set-up and the "initialise on a background
 * thread" flag key.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdsFlags {
    public static final Object INIT_ON_BG_THREAD = "gads:init:init_on_bg_thread";

    public static void initialize(Context context) {
    }
}
