/*
 * Stand-in for Google Mobile Ads (not served): the settings manager that MobileAds.initialize uses.
 * It reaches no network: initialising completes at once and notifies the listeners it holds.
 */
package I1;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.bb;

import java.util.ArrayList;

public final class F0_2 {
    private static F0_2 instance;

    public final Object a = new Object();
    // Listeners waiting for initialisation to complete.
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    // Initialising / initialised.
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Remote f;
    // Request configuration.
    public final Object g = new Object();

    public static synchronized F0_2 e() {
        if (instance == null) {
            instance = new F0_2();
        }
        return instance;
    }

    public final InitializationStatus d() {
        return new InitializationStatus();
    }

    public final void c(Context context) {
        if (this.f == null) {
            this.f = new Remote();
        }
    }

    public final void b(Context context) {
        this.f.initialize();
    }

    /** The settings service; initialising runs the completion callback given to k3. */
    public static final class Remote {
        private E0_2 callback;

        public final void k3(E0_2 callback) {
            this.callback = callback;
        }

        public final void F2(bb adapterCreator) {
        }

        final void initialize() {
            if (this.callback != null) {
                this.callback.a();
            }
        }
    }
}
