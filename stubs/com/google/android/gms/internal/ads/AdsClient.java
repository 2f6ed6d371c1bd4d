/*
 * Stand-in for Google Mobile Ads (not served): the client singleton and its flag reader; every flag
 * reads false.
 */
package com.google.android.gms.internal.ads;

public final class AdsClient {
    public static final AdsClient INSTANCE = new AdsClient();

    public final FlagReader flags = new FlagReader();

    public static final class FlagReader {
        public final Object get(Object flag) {
            return Boolean.FALSE;
        }
    }
}
