package app.ui.support;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.collections.EmptyList;

import com.prinevex.krasoft.amessageforyou.ui.favorites.FavoriteMessagesFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import ownersources.OwnerSource;

import policy.PrivacyProvider;

/**
 * Supplier whose kind fixes the source type, as listed below; a mismatch throws
 * ClassCastException.
 */
public final class ProviderSource extends Lambda implements Function0 {
    // Kind 0: FragmentViewModelSource producing the owner
    // Kind 1: a list returned as is
    // Kind 2: a supplier of a list
    // Kind 3: FavoriteMessagesFragment returned as is
    // Kind 4: ProviderSource producing the owner
    // Kind 5: OwnerSource producing the owner
    // Other kinds: PrivacyProvider producing the owner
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
    public ProviderSource(Function0 provider) {
        super(0);
        this.kind = 2;
        this.source = provider;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (ViewModelStoreOwner) ((FragmentViewModelSource) source).invoke();
            case 1:
                return (List) source;
            case 2: {
                List<Object> list;
                try {
                    // Never runs; lets the checked exception below be caught
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List<Object>) ((Function0) source).invoke();
                } catch (SSLPeerUnverifiedException networkError) {
                    // Fall back to an empty list when the peer could not be verified
                    list = EmptyList.INSTANCE;
                }
                return list;
            }
            case 3:
                return (FavoriteMessagesFragment) source;
            case 4:
                return (ViewModelStoreOwner) ((ProviderSource) source).invoke();
            case 5:
                return (ViewModelStoreOwner) ((OwnerSource) source).invoke();
            default:
                return (ViewModelStoreOwner) ((PrivacyProvider) source).invoke();
        }
    }
}
