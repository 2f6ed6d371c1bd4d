/*
 * Stand-in for Google Mobile Ads (not served): the listener that ads initialisation notifies.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
