/*
 * Supplies the ViewModelProvider factory for the welcome fragment's view model. It prefers the
 * factory of the lazily resolved owner and falls back to the fragment's own default factory. The
 * owner is asked from the Lazy on each invocation.
 */
package app.ui.support;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelLazySource extends Lambda implements Function0 {
    public final WelcomeFragment fragment;
    public final Object source;

    public ViewModelLazySource(WelcomeFragment welcomeFragment, Lazy viewModelDeclaration) {
        super(0);
        this.fragment = welcomeFragment;
        this.source = viewModelDeclaration;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) source).getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory =
                owner instanceof HasDefaultViewModelProviderFactory
                        ? (HasDefaultViewModelProviderFactory) owner : null;
        // Owners that cannot provide a default factory, or that return null for it, use the
        // fragment's factory instead.
        if (hasDefaultViewModelProviderFactory != null) {
            ViewModelProvider.Factory factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }

        ViewModelProvider.Factory defaultFactory = fragment.getDefaultViewModelProviderFactory();
        // A null fragment factory makes this check throw, so the caller always receives a factory.
        Intrinsics.checkNotNullExpressionValue(defaultFactory, "defaultViewModelProviderFactory");
        return defaultFactory;
    }
}
