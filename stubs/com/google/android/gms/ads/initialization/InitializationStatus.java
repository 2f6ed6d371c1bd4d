/*
 * Stand-in for Google Mobile Ads (not served): the status given to initialisation listeners.
 */
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
