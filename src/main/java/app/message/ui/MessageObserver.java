/*
 * Reacts to results and state changes on the message screen, with the branch choosing the
 * behaviour. Branches 0 and 1 report the outcome of removing or adding a favorite, by a toast on
 * success or an error text otherwise, and then end the favorite action. Branch 2 follows the busy
 * flag and branch 3 shows an error dialog. Any other branch rebuilds the favorite button for the
 * given flag and attaches a fresh FavoriteClickListener to it.
 */
package app.message.ui;

import databinding.MessageBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.messages.Message;
import app.ui.FavoritesViewModel;

import com.prinevex.krasoft.amessageforyou.ui.dialogs.ErrorDialogFragment;
import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One callback type for several fragment events, chosen by branch; invoke always returns the unit
 * value.
 */
public final class MessageObserver implements Function1 {
    /**
     * 0 handles the removal result, 1 the addition result, 2 the busy flag and 3 an error text;
     * every other value handles the favorite state. Branch 3 expects a String and the others a
     * Boolean, so a mismatched input fails the cast.
     */
    public final int branch;
    public final MessageFragment fragment;

    public MessageObserver(MessageFragment messageFragment, int branch) {
        this.branch = branch;
        this.fragment = messageFragment;
    }

    @Override
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        switch (branch) {
            case 0:
                // A null input throws when unboxed.
                boolean removed = ((Boolean) input).booleanValue();
                if (removed) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.removed_from_favorites), Toast.LENGTH_SHORT).show();
                } else {
                    fragment.getViewModel().setMessageText(fragment.getString(R.string.favorite_error));
                }
                // Called on both outcomes, so the favorite action ends whether or not the change
                // worked.
                fragment.finishFavoriteAction();
                break;
            case 1:
                boolean added = ((Boolean) input).booleanValue();
                if (added) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.added_to_favorites), Toast.LENGTH_SHORT).show();
                } else {
                    fragment.getViewModel().setMessageText(fragment.getString(R.string.favorite_error));
                }
                fragment.finishFavoriteAction();
                break;
            // Busy state is mirrored into the favorites view model, and the message group is
            // hidden while busy and shown otherwise.
            case 2:
                Boolean busy = (Boolean) input;
                FavoritesViewModel favoritesViewModel = (FavoritesViewModel) fragment.favoritesViewModelDelegate.getValue();
                // The check comes before anything is written, so a null busy value changes neither
                // the favorites view model nor the layout.
                Intrinsics.checkNotNull(busy);
                favoritesViewModel.busyMutable.setValue(busy);
                MessageBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                LinearLayout messageGroup = binding.messageGroup;
                Intrinsics.checkNotNullExpressionValue(messageGroup, "messageGroup");
                messageGroup.setVisibility(busy.booleanValue() ? View.GONE : View.VISIBLE);
                break;
            case 3:
                String error = (String) input;
                // A null error does nothing at all; in particular, it does not show the message
                // group again.
                if (error != null) {
                    MessageBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.messageGroup.setVisibility(View.GONE);
                    // The tag lookup keeps errors from stacking dialogs. While a dialog with this
                    // tag is still in the parent manager, the new text is dropped, though the
                    // group is still hidden.
                    if (fragment.getParentFragmentManager().findFragmentByTag(fragment.getString(R.string.error_dialog_tag)) == null) {
                        Bundle bundle = new Bundle();
                        // Passing the text through the arguments bundle means it survives the
                        // dialog being recreated, which a constructor parameter would not.
                        bundle.putString("errorMessage", error);
                        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
                        errorDialogFragment.setArguments(bundle);
                        errorDialogFragment.show(fragment.getParentFragmentManager(), fragment.getString(R.string.error_dialog_tag));
                    }
                }
                break;
            default:
                Boolean isFavorite = (Boolean) input;
                // A value that was never set is treated as no message.
                Message message = fragment.getViewModel().randomMessage.getValue();
                MessageBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull(binding3);
                // True picks the remove label, icon and tint, and false picks the add ones; a null
                // flag throws on the first unboxing.
                String text = fragment.getString(isFavorite.booleanValue() ? R.string.remove_from_favorites : R.string.add_to_favorites);
                MaterialButton materialButton = binding3.actionView;
                materialButton.setText(text);
                materialButton.setIcon(fragment.requireContext().getDrawable(isFavorite.booleanValue() ? R.drawable.ic_favorite_remove : R.drawable.ic_favorite_add));
                materialButton.setIconTint(ContextCompat.getColorStateList(fragment.requireContext(), isFavorite.booleanValue() ? R.color.favorite_tint_active : R.color.favorite_tint_inactive));
                // The new listener captures this flag and the current message, so a later tap acts
                // on the values from this update.
                materialButton.setOnClickListener(new FavoriteClickListener(fragment, isFavorite, message));
                break;
        }
        return unit;
    }
}
