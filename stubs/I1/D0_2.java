/*
 * Stand-in for Google Mobile Ads (not served): initialises the settings manager on a background
 * executor (kinds 0 and 1).
 */
package I1;

import android.content.Context;

public final class D0_2 implements Runnable {
    public final F0_2 manager;
    public final Context context;
    public final int kind;

    public D0_2(F0_2 manager, Context context, int i) {
        this.manager = manager;
        this.context = context;
        this.kind = i;
    }

    @Override
    public final void run() {
        this.manager.b(this.context);
    }
}
