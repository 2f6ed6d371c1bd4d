package policy;

import com.prinevex.krasoft.amessageforyou.ui.privacy.PrivacyPolicyFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies what the privacy screen's view-model lazies ask for.
 */
public final class PrivacyProvider extends Lambda implements Function0 {
    // Kind 0: view model store of the fragment's activity
    // Kind 1: default creation extras of the fragment's activity
    // Other kinds: the fragment itself
    public final PrivacyPolicyFragment fragment;
    public final int kind;

    public PrivacyProvider(PrivacyPolicyFragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // requireActivity throws when the fragment is not attached, so kinds 0 and 1 may
                // only be asked for while it is attached.
                return fragment.requireActivity().getViewModelStore();
            case 1:
                // Store and extras both come from the activity, so the view model is shared with
                // the activity's other fragments.
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                // Any kind other than 0 and 1 yields the fragment itself.
                return fragment;
        }
    }
}
