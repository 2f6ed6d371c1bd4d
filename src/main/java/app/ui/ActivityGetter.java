package app.ui;

import com.prinevex.krasoft.amessageforyou.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 returns the activity's view model store; any other kind returns its default creation extras.
 */
public final class ActivityGetter extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ActivityGetter(MainActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
