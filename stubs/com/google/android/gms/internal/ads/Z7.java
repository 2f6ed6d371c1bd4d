/*
 * Stand-in for Google Mobile Ads (not served): flag set-up and the "initialise on a background
 * thread" flag key.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Z7 {
    public static final Object gb = "gads:init:init_on_bg_thread";

    public static void a(Context context) {
    }
}
