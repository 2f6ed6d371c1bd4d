package app.ui.support;

import androidx.lifecycle.ViewModelStoreOwner;

import collections.EmptyList;

import com.prinevex.krasoft.amessageforyou.ui.favorites.FavoriteMessagesFragment;

import functions.ValueSupplier;

import internal.Lambda;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import ownersources.OwnerSource;

import storesources.StoreOwnerSource;

/**
 * Supplier whose kind fixes the source type, as listed below; a mismatch throws
 * ClassCastException.
 */
public final class ProviderSource extends Lambda implements ValueSupplier {
    // Kind 0: FragmentViewModelSource producing the owner
    // Kind 1: a list returned as is
    // Kind 2: a supplier of a list
    // Kind 3: FavoriteMessagesFragment returned as is
    // Kind 4: ProviderSource producing the owner
    // Kind 5: OwnerSource producing the owner
    // Other kinds: StoreOwnerSource producing the owner
    public final int kind;
    public final Object source;

    public ProviderSource(int kind, Object provider) {
        super(0);
        this.kind = kind;
        this.source = provider;
    }

    /**
     * Always kind 2, so the supplier's list is wrapped with the fallback below.
     */
    public ProviderSource(ValueSupplier provider) {
        super(0);
        this.kind = 2;
        this.source = (Lambda) provider;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0:
                return (ViewModelStoreOwner) ((FragmentViewModelSource) source).run();
            case 1:
                return (List) source;
            case 2: {
                List<Object> pairings;
                try {
                    // Never runs; lets the checked exception below be caught
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    pairings = (List<Object>) ((ValueSupplier) (Lambda) source).run();
                } catch (SSLPeerUnverifiedException networkError) {
                    // Fall back to an empty list when the peer could not be verified
                    pairings = EmptyList.INSTANCE;
                }
                return pairings;
            }
            case 3:
                return (FavoriteMessagesFragment) source;
            case 4:
                return (ViewModelStoreOwner) ((ProviderSource) source).run();
            case 5:
                return (ViewModelStoreOwner) ((OwnerSource) source).run();
            default:
                return (ViewModelStoreOwner) ((StoreOwnerSource) source).run();
        }
    }
}
