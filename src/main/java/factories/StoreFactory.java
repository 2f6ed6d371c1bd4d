package factories;

import app.link.ui.LinkViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the factory of the privacy screen's view model.
 */
public final class StoreFactory extends Lambda implements Function0 {
    public final int kind;

    public StoreFactory(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return LinkViewModel.Factory;
    }
}
