/*
 * Stand-in for Google Mobile Ads (not served): the initialisation-complete callback (kind 0) that
 * marks the settings manager initialised and notifies its listeners.
 */
package I1;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class E0_2 {
    public final int kind;
    public final Object target;

    public E0_2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void a() {
        F0_2 manager = (F0_2) this.target;
        ArrayList<OnInitializationCompleteListener> listeners;
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
            listeners = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        InitializationStatus status = manager.d();
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(status);
        }
    }
}
