/*
 * Stand-in for Google Mobile Ads (not served): initialises the settings manager on a background
 * executor.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class BackgroundInitializer implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;

    public BackgroundInitializer(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        this.manager.initialize(this.context);
    }
}
