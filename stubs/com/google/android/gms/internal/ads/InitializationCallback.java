/*
 * Stand-in for Google Mobile Ads (not served): the initialisation-complete callback that marks the
 * settings manager initialised and notifies its listeners.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class InitializationCallback {
    public final MobileAdsSettingManager manager;

    public InitializationCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public final void onInitializationComplete() {
        ArrayList<OnInitializationCompleteListener> listeners;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            listeners = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        InitializationStatus status = manager.getInitializationStatus();
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(status);
        }
    }
}
