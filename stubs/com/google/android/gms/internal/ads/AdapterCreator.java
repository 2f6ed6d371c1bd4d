/*
 * Stand-in for Google Mobile Ads (not served): the adapter creator handed to the settings service.
 */
package com.google.android.gms.internal.ads;

public final class AdapterCreator {
}
