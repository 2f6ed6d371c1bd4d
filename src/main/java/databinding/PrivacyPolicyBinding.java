/*
 * Holds the privacy screen's root layout and its single list view as given by the caller, with no
 * lookup or null check.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_privacy_policy.
 */
public final class PrivacyPolicyBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    public PrivacyPolicyBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
}
