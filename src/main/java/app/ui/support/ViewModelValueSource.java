/*
 * Resolves a view model owner from a Lazy and returns either its ViewModelStore or its default
 * creation extras, depending on kind. The paired kinds 0/1, 2/3, 4/5 and 6/7 each give one store
 * and one extras supplier, and all kinds above 7 behave like the odd ones.
 */
package app.ui.support;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelValueSource extends Lambda implements Function0 {
    // Even kinds up to 6: the owner's view model store
    // Other kinds: the owner's default creation extras, or the empty ones
    public final int kind;
    public final Object source;

    public ViewModelValueSource(Lazy viewModelExtractor, int kind) {
        super(0);
        this.kind = kind;
        this.source = viewModelExtractor;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((ViewModelStoreOwner) ((Lazy) source).getValue()).getViewModelStore();
            case 1: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                // Owners without a default factory have no creation extras of their own, so
                // CreationExtras.Empty is returned for them.
                return owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
            }
            case 2:
                return ((ViewModelStoreOwner) ((Lazy) source).getValue()).getViewModelStore();
            case 3: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                return owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
            }
            case 4:
            case 6:
                // Kinds 4 and 6 share this store lookup with kinds 0 and 2. The Lazy's owner is
                // asked again on each call.
                return ((ViewModelStoreOwner) ((Lazy) source).getValue()).getViewModelStore();
            case 5:
            case 7:
            default: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                return owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
