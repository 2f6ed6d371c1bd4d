/*
 * One click handler for two buttons of a message screen, chosen by branch. Branch 0 shares the
 * current random message: it shows the share progress bar, hides the share button and launches
 * ShareMessageJob with the message's title and content. Any other branch launches
 * LoadRandomMessageJob and sets the favorites view model's action flag to true.
 */
package app.message.ui;

import databinding.MessageBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.messages.Message;
import animations.ViewEffects;
import app.ui.FavoritesViewModel;

import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;
import com.google.android.material.button.MaterialButton;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MessageClickListener implements View.OnClickListener {
    /**
     * 0 selects sharing; every other value selects loading a new random message.
     */
    public final int branch;
    public final MessageFragment fragment;

    public MessageClickListener(MessageFragment messageFragment, int branch) {
        this.branch = branch;
        this.fragment = messageFragment;
    }

    @Override
    public final void onClick(View view) {
        MessageFragment messageFragment = fragment;
        switch (branch) {
            case 0:
                // No value ever posted counts as no message.
                Message currentMessage = messageFragment.getViewModel().randomMessage.getValue();
                if (currentMessage == null) {
                    messageFragment.getViewModel().setMessageText(messageFragment.getString(R.string.error_no_message));
                } else {
                    MessageBinding binding = messageFragment.binding;
                    // A null binding throws here, before the progress bar is shown.
                    Intrinsics.checkNotNull(binding);
                    ProgressBar progressShareBar = binding.progressShareBar;
                    ViewEffects.reveal(progressShareBar);
                    binding = messageFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    MaterialButton shareButton = binding.shareButton;
                    // Invisible rather than gone, so the layout does not shift; an invisible
                    // button takes no taps, so a share cannot be started twice from it.
                    shareButton.setVisibility(View.INVISIBLE);
                    // The view lifecycle scope cancels the share job once the fragment's view is
                    // destroyed, unlike the view model scope used in the other branch.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(messageFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareMessageJob(messageFragment, currentMessage.title, currentMessage.content, null));
                }
                break;
            default:
                MessageViewModel messageViewModel = messageFragment.getViewModel();
                // Runs in the view model scope, so the load outlives the fragment's view and is
                // cancelled only when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(messageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadRandomMessageJob(messageViewModel, null));
                ((FavoritesViewModel) messageFragment.favoritesViewModelDelegate.getValue()).actionMutable.setValue(Boolean.TRUE);
                break;
        }
    }
}
