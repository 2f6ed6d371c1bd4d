package policy;

import android.widget.Toast;

import app.messages.Link;
import app.ui.FavoritesViewModel;

import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.privacy.PrivacyPolicyFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The privacy screen's reactions.
 */
public final class PrivacyCallback implements Function1 {
    // Kind 0: loading state, shown by the activity's busy indicator
    // Kind 1: error state, shown as a toast
    // Other kinds: a tapped link, opened
    public final PrivacyPolicyFragment fragment;
    public final int kind;

    public PrivacyCallback(PrivacyPolicyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                ((FavoritesViewModel) fragment.sharedViewModelDelegate.getValue()).busyMutable.setValue((Boolean) value);
                break;
            case 1:
                // A null value means no error, so nothing shows. Any non-null value shows the same
                // fixed text and is otherwise unused.
                if (value != null) {
                    Toast.makeText(fragment.requireContext(), R.string.links_error, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Every kind other than 0 and 1 lands here, so the value must be a Link.
                fragment.openLink((Link) value);
                break;
        }
        // Unit is returned for every kind, whatever branch ran.
        return Unit.INSTANCE;
    }
}
