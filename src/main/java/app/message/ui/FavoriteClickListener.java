/*
 * Handles a tap on the favorite toggle of a message screen. When a message is present, it turns
 * the message into a favorite record, hides the action button and shows the progress bar. It then
 * launches a coroutine in the view model's scope that removes or adds the favorite, depending on
 * the captured flag. The job reports back through a MessageObserver, using branch 0 for removal
 * and branch 1 for addition. Without a message, the tap only posts an error text.
 */
package app.message.ui;

import databinding.MessageBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelKt;

import app.messages.FavoriteMessage;
import app.messages.Message;
import animations.ViewEffects;

import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;
import com.google.android.material.button.MaterialButton;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FavoriteClickListener implements View.OnClickListener {

    public final MessageFragment fragment;
    /**
     * Favorite state captured when the listener was built: true makes the tap remove, false makes
     * it add. It must not be null by the time of the click.
     */
    public final Boolean favorite;
    /**
     * May be null; the click then only reports the missing-message error and changes nothing else.
     */
    public final Message message;

    public FavoriteClickListener(MessageFragment messageFragment, Boolean favorite, Message message) {
        this.fragment = messageFragment;
        this.favorite = favorite;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // A null flag throws here, before any UI change.
        Intrinsics.checkNotNull(favorite);
        boolean isFavorite = favorite.booleanValue();
        MessageFragment messageFragment = fragment;
        Message currentMessage = message;
        if (currentMessage == null) {
            MessageViewModel messageViewModel = messageFragment.getViewModel();
            messageViewModel.setMessageText(messageFragment.getString(R.string.error_no_message));
        } else {
            FavoriteMessage favoriteMessage = new FavoriteMessage(0, currentMessage.title, currentMessage.content);
            MessageBinding binding = messageFragment.binding;
            Intrinsics.checkNotNull(binding);
            MaterialButton actionView = binding.actionView;
            // Invisible rather than gone, so the layout keeps its space; an invisible button
            // receives no taps, so a second job cannot be started from it while one runs.
            actionView.setVisibility(View.INVISIBLE);
            // The binding is read and null-checked again; a null binding throws before the
            // progress bar is shown.
            binding = messageFragment.binding;
            Intrinsics.checkNotNull(binding);
            ProgressBar progressMessageBar = binding.progressMessageBar;
            ViewEffects.reveal(progressMessageBar);
            if (isFavorite) {
                MessageViewModel messageViewModel2 = messageFragment.getViewModel();
                // The observer's branch 0 turns the removal result into a toast or an error text.
                MessageObserver messageObserver = new MessageObserver(messageFragment, 0);
                BuildersKt.launch(ViewModelKt.getViewModelScope(messageViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveFavoriteJob(messageViewModel2, favoriteMessage, messageObserver, null));
            } else {
                MessageViewModel messageViewModel3 = messageFragment.getViewModel();
                // Branch 1 handles the addition result in the same way.
                MessageObserver messageObserver2 = new MessageObserver(messageFragment, 1);
                BuildersKt.launch(ViewModelKt.getViewModelScope(messageViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddFavoriteJob(messageViewModel3, favoriteMessage, messageObserver2, null));
            }
        }
    }
}
