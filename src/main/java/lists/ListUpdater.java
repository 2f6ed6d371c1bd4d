/*
 * Receives the loaded links and replaces the list's adapter with a fresh one on each call, routing
 * taps to the fragment.
 */
package lists;

import adapters.MessageAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevex.krasoft.amessageforyou.ui.privacy.PrivacyPolicyFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import policy.PrivacyCallback;

/**
 * Fills the privacy screen's list with the links; a tapped link is opened.
 */
public final class ListUpdater implements Function1 {
    public final PrivacyPolicyFragment fragment;
    public final RecyclerView recyclerView;

    public ListUpdater(PrivacyPolicyFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object links) {
        // The incoming value is cast unchecked to List; a non-list throws ClassCastException.
        MessageAdapter adapter = new MessageAdapter(1, (List) links);
        // PrivacyCallback kind 2 falls into its default branch, which opens the tapped Link.
        adapter.clickHandler = new PrivacyCallback(fragment, 2);
        recyclerView.setAdapter(adapter);
        // Function1 must yield a value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
