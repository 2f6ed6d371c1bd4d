/*
 * Stand-in for Google Mobile Ads (not served): the two switches that choose a background executor,
 * both false.
 */
package com.google.android.gms.internal.ads;

public final class BooleanFlag {
    public static final BooleanFlag USE_BACKGROUND_EXECUTOR = new BooleanFlag();
    public static final BooleanFlag USE_SECONDARY_EXECUTOR = new BooleanFlag();

    public final Object value() {
        return Boolean.FALSE;
    }
}
