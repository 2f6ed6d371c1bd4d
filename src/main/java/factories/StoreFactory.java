package factories;

import app.link.ui.LinkViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the factory of the privacy screen's view model.
 */
public final class StoreFactory extends Lambda implements Function0 {
    public StoreFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Returns the static LinkViewModel.Factory on each call; no new factory is built here.
        return LinkViewModel.Factory;
    }
}
