package app.message.ui;

import databinding.MessageBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.M_2;
import androidx.lifecycle.Z_2;

import app.messages.Message;
import effects.ViewEffects;
import app.ui.FavoritesViewModel;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;
import com.google.android.material.button.MaterialButton;

import y3.x_2;

/**
 * Branch 0 shares the current message; any other branch loads a new random message.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final int branch;
    public final MessageFragment fragment;

    public MessageClickListener(MessageFragment messageFragment, int branch) {
        this.branch = branch;
        this.fragment = messageFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = branch;
        MessageFragment messageFragment = fragment;
        switch (action) {
            case 0:
                Object value = messageFragment.getViewModel().randomMessage.e;
                // M_2.k means no value was ever posted, so it counts as no message.
                if (value == M_2.k) {
                    value = null;
                }
                Message currentMessage = (Message) value;
                if (currentMessage == null) {
                    messageFragment.getViewModel().setMessageText(messageFragment.m(2131951691));
                } else {
                    MessageBinding binding = messageFragment.binding;
                    o3.h_2.b(binding);
                    ProgressBar progressShareBar = (ProgressBar) binding.progressShareBar;
                    ViewEffects.reveal(progressShareBar, 0L, 6);
                    MessageBinding binding2 = messageFragment.binding;
                    o3.h_2.b(binding2);
                    MaterialButton shareButton = (MaterialButton) binding2.shareButton;
                    // The share button is hidden (not gone, so layout keeps its space) while the
                    // progress bar shows.
                    shareButton.setVisibility(4);
                    x_2.j(Z_2.e(messageFragment.n()), null, new ShareMessageJob(messageFragment, currentMessage.title, currentMessage.content, null), 3);
                }
                break;
            default:
                MessageViewModel messageViewModel = messageFragment.getViewModel();
                x_2.j(Z_2.g(messageViewModel), null, new LoadRandomMessageJob(messageViewModel, null), 3);
                ((FavoritesViewModel) messageFragment.favoritesViewModelDelegate.getValue()).actionMutable.h(Boolean.TRUE);
                break;
        }
    }
}
