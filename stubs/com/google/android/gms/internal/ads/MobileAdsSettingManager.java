/*
 * Stand-in for Google Mobile Ads (not served): the settings manager that MobileAds.initialize uses.
 * It reaches no network: initialising completes at once and notifies the listeners it holds.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    // Listeners waiting for initialisation to complete.
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public final Object settingManagerLock = new Object();
    public RemoteSettingManager settingManager;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public final InitializationStatus getInitializationStatus() {
        return new InitializationStatus();
    }

    public final void createSettingManager(Context context) {
        if (this.settingManager == null) {
            this.settingManager = new RemoteSettingManager();
        }
    }

    public final void initialize(Context context) {
        this.settingManager.initialize();
    }

    /** The settings service; initialising runs the completion callback it was given. */
    public static final class RemoteSettingManager {
        private InitializationCallback callback;

        public final void setInitializationCallback(InitializationCallback callback) throws RemoteException {
            this.callback = callback;
        }

        public final void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        }

        final void initialize() {
            if (this.callback != null) {
                this.callback.onInitializationComplete();
            }
        }
    }
}
