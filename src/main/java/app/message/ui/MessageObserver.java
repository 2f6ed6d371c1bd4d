package app.message.ui;

import databinding.MessageBinding;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.M_2;

import app.messages.Message;
import app.ui.FavoritesViewModel;

import com.prinevex.krasoft.amessageforyou.ui.dialogs.ErrorDialogFragment;
import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;
import com.google.android.material.button.MaterialButton;

/**
 * One callback type for several fragment events, chosen by branch; g always returns the unit
 * value.
 */
public final class MessageObserver implements n3.l_2 {
    public final int branch;
    public final MessageFragment fragment;

    public MessageObserver(MessageFragment messageFragment, int branch) {
        this.branch = branch;
        this.fragment = messageFragment;
    }

    @Override
    public final Object g(Object input) {
        Z2.w_2 unit = Z2.w_2.a;
        switch (branch) {
            // Result of removing a favorite: true shows a toast, false posts error text; both end
            // the favorite action.
            case 0:
                boolean booleanValue = ((Boolean) input).booleanValue();
                MessageFragment messageFragment = fragment;
                if (booleanValue) {
                    Toast.makeText(messageFragment.J(), messageFragment.m(2131951841), 0).show();
                } else {
                    messageFragment.getViewModel().setMessageText(messageFragment.m(2131951852));
                }
                messageFragment.finishFavoriteAction();
                break;
            // Result of adding a favorite, handled the same way with its own toast text.
            case 1:
                boolean booleanValue2 = ((Boolean) input).booleanValue();
                MessageFragment messageFragment2 = fragment;
                if (booleanValue2) {
                    Toast.makeText(messageFragment2.J(), messageFragment2.m(2131951851), 0).show();
                } else {
                    messageFragment2.getViewModel().setMessageText(messageFragment2.m(2131951852));
                }
                messageFragment2.finishFavoriteAction();
                break;
            // Busy state is mirrored into the favorites view model, and the message group is
            // hidden (8) while busy and shown (0) otherwise.
            case 2:
                Boolean busy = (Boolean) input;
                MessageFragment messageFragment3 = fragment;

                FavoritesViewModel favoritesViewModel = (FavoritesViewModel) messageFragment3.favoritesViewModelDelegate.getValue();
                o3.h_2.b(busy);
                favoritesViewModel.busyMutable.h(busy);
                MessageBinding binding = messageFragment3.binding;
                o3.h_2.b(binding);
                LinearLayout messageGroup = (LinearLayout) binding.messageGroup;
                o3.h_2.d(messageGroup, "messageGroup");
                messageGroup.setVisibility(busy.booleanValue() ^ true ? 0 : 8);
                break;
            // A null error string does nothing; otherwise the group is hidden and an error dialog
            // is shown.
            case 3:
                String str = (String) input;
                if (str != null) {
                    MessageFragment messageFragment4 = fragment;
                    MessageBinding binding2 = messageFragment4.binding;
                    o3.h_2.b(binding2);
                    ((LinearLayout) binding2.messageGroup).setVisibility(8);
                    // The tag lookup keeps a second dialog from stacking on one already showing.
                    if (messageFragment4.k().B(messageFragment4.m(2131951688)) == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("errorMessage", str);
                        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
                        errorDialogFragment.N(bundle);
                        errorDialogFragment.T(messageFragment4.k(), messageFragment4.m(2131951688));
                    }
                }
                break;
            // Any other branch takes a favorite flag and rebuilds the action button's text, icon,
            // tint and click handler for it.
            default:
                Boolean isFavorite = (Boolean) input;
                MessageFragment messageFragment5 = fragment;

                Object current = messageFragment5.getViewModel().randomMessage.e;
                // M_2.k marks a value that was never set, so it is treated as no message.
                if (current == M_2.k) {
                    current = null;
                }
                Message message = (Message) current;
                MessageBinding binding3 = messageFragment5.binding;
                o3.h_2.b(binding3);
                String text = messageFragment5.m(isFavorite.booleanValue() ? 2131951850 : 2131951849);
                MaterialButton materialButton = (MaterialButton) binding3.actionView;
                materialButton.setText(text);
                materialButton.setIcon(messageFragment5.J().getDrawable(isFavorite.booleanValue() ? 2131230907 : 2131230906));
                materialButton.setIconTint(X3.d_2.g0(messageFragment5.J(), isFavorite.booleanValue() ? 2131100438 : 2131100453));
                materialButton.setOnClickListener(new FavoriteClickListener(messageFragment5, isFavorite, message));
                break;
        }
        return unit;
    }
}
