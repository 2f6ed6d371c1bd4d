package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Empty listener handed to ads initialisation; the follow-up work runs from AdsInitCoroutine.
 */
public final class InitWaiter implements OnInitializationCompleteListener {

    /**
     * Does nothing: the status is ignored, so an initialisation failure is not reported here.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
