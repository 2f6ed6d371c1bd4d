/*
 * A coroutine body that starts Mobile Ads initialization at most once and then asks the activity
 * to reload its container on the UI thread. The manager's lock decides whether this caller starts
 * the work, queues a waiter behind a run already in progress, or is notified at once because
 * initialization has finished. Only the starting caller builds the setting manager and chooses a
 * thread for initialize. The body never suspends, so it finishes in one pass.
 */
package app.ui;

import android.os.RemoteException;

import com.prinevex.krasoft.amessageforyou.MainActivity;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsClient;
import com.google.android.gms.internal.ads.AdsExecutors;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.BackgroundInitializer;
import com.google.android.gms.internal.ads.BooleanFlag;
import com.google.android.gms.internal.ads.InitializationCallback;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AdsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public AdsInitCoroutine(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AdsInitCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        // Each invoke makes a fresh instance through create and runs it straight away, rather than
        // reusing this one.
        AdsInitCoroutine adsInitCoroutine = (AdsInitCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        adsInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in carries a failure, so nothing runs after an earlier
        // error.
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        InitWaiter initWaiter = new InitWaiter();
        MobileAdsSettingManager mobileAdsManager = MobileAdsSettingManager.getInstance();
        Object lock = mobileAdsManager.lock;
        // Only the first caller starts initialization; later callers just wait or get notified.
        initialization:
        {
            // Checking the flags and setting initializing both happen under one lock, so two
            // callers can't both start initialization.
            synchronized (lock) {
                if (mobileAdsManager.initializing) {
                    mobileAdsManager.listeners.add(initWaiter);
                    break initialization;
                }
                if (mobileAdsManager.initialized) {
                    initWaiter.onInitializationComplete(mobileAdsManager.getInitializationStatus());
                    break initialization;
                }
                mobileAdsManager.initializing = true;
                mobileAdsManager.listeners.add(initWaiter);
            }
            // This check runs only after initializing is set, so a null activity throws here with
            // the flag still raised.
            if (mainActivity == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (mobileAdsManager.settingManagerLock) {
                // A RemoteException is logged and not rethrown, so flags and initialization still
                // go ahead without the callbacks.
                try {
                    mobileAdsManager.createSettingManager(mainActivity);
                    mobileAdsManager.settingManager.setInitializationCallback(new InitializationCallback(mobileAdsManager));
                    mobileAdsManager.settingManager.setAdapterCreator(new AdapterCreator());
                } catch (RemoteException e) {
                    AdsLog.warn("MobileAdsSettingManager initialization failed", e);
                }
                AdsFlags.initialize(mainActivity);
                // Background runs need both the executor flag and INIT_ON_BG_THREAD. If the first
                // flag is off, the secondary executor is tried, and otherwise initialization runs
                // on this thread.
                if ((Boolean) BooleanFlag.USE_BACKGROUND_EXECUTOR.value() && (Boolean) AdsClient.INSTANCE.flags.get(AdsFlags.INIT_ON_BG_THREAD)) {
                    AdsLog.debug("Initializing on bg thread");
                    AdsExecutors.BACKGROUND.execute(new BackgroundInitializer(mobileAdsManager, mainActivity));
                } else if ((Boolean) BooleanFlag.USE_SECONDARY_EXECUTOR.value() && (Boolean) AdsClient.INSTANCE.flags.get(AdsFlags.INIT_ON_BG_THREAD)) {
                    AdsExecutors.SECONDARY.execute(new BackgroundInitializer(mobileAdsManager, mainActivity));
                } else {
                    AdsLog.debug("Initializing on calling thread");
                    mobileAdsManager.initialize(mainActivity);
                }
            }
        }
        // Every path that does not throw reaches this, including callers that only queued a
        // waiter. The reload is not held back until initialization finishes.
        mainActivity.runOnUiThread(new ReloadContainerRunnable(mainActivity));
        return Unit.INSTANCE;
    }
}
