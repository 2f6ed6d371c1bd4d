/*
 * Stand-in for Google Mobile Ads (not served): two boolean flags, both false.
 */
package com.google.android.gms.internal.ads;

public final class x8 {
    public static final x8 a = new x8();
    public static final x8 b = new x8();

    public final Object p() {
        return Boolean.FALSE;
    }
}
