package app.ui;

import android.os.RemoteException;

import com.prinevex.krasoft.amessageforyou.MainActivity;
import com.google.android.gms.internal.ads.Z7;
import com.google.android.gms.internal.ads.bb;
import com.google.android.gms.internal.ads.x8;

import I1.D0_2;
import I1.E0_2;
import I1.F0_2;
import I1.r_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs mobile ads initialization for the activity, then posts follow-up work to the UI thread.
 */
public final class AdsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public AdsInitCoroutine(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdsInitCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Creates a fresh instance bound to the given continuation and runs it straight away.
        AdsInitCoroutine adsInitCoroutine = (AdsInitCoroutine) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        adsInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure delivered from the previous step before doing any work.
        ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        InitWaiter initWaiter = new InitWaiter();
        F0_2 mobileAdsManager = F0_2.e();
        Object lock = mobileAdsManager.a;
        // Only the first caller starts initialization; later callers just wait or get notified.
        initialization:
        {
            synchronized (lock) {
                // Initialization already in progress: register the waiter so it is notified when
                // it completes.
                if (mobileAdsManager.c) {
                    mobileAdsManager.b.add(initWaiter);
                    break initialization;
                }
                // Initialization already finished: notify immediately instead of starting again.
                if (mobileAdsManager.d) {
                    initWaiter.onInitializationComplete(mobileAdsManager.d());
                    break initialization;
                }
                // Marking in-progress inside the lock ensures only one caller reaches the setup
                // below.
                mobileAdsManager.c = true;
                mobileAdsManager.b.add(initWaiter);
            }
            if (mainActivity == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (mobileAdsManager.e) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    mobileAdsManager.c(mainActivity);
                    mobileAdsManager.f.k3(new E0_2(0, mobileAdsManager));
                    mobileAdsManager.f.F2(new bb());
                    mobileAdsManager.g.getClass();
                    mobileAdsManager.g.getClass();
                } catch (RemoteException e) {
                    // A remote failure is logged and initialization goes on with the remaining
                    // steps.
                    M1.j_2.j("MobileAdsSettingManager initialization failed", e);
                }
                Z7.a(mainActivity);
                // Both flags must be true for a background thread; otherwise initialization runs
                // on the calling thread.
                if ((Boolean) x8.a.p() && (Boolean) r_2.d.c.a(Z7.gb)) {
                    M1.j_2.d("Initializing on bg thread");
                    M1.c_2.a.execute(new D0_2(mobileAdsManager, mainActivity, 0));
                } else if ((Boolean) x8.b.p() && (Boolean) r_2.d.c.a(Z7.gb)) {
                    M1.c_2.b.execute(new D0_2(mobileAdsManager, mainActivity, 1));
                } else {
                    M1.j_2.d("Initializing on calling thread");
                    mobileAdsManager.b(mainActivity);
                }
            }
        }
        // Always runs, whichever branch was taken above, so UI work happens even when
        // initialization was already started.
        mainActivity.runOnUiThread(new ReloadContainerRunnable(mainActivity));
        return Unit.INSTANCE;
    }
}
