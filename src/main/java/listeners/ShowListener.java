/*
 * Colours the error dialog's positive button with error_dialog_button each time the dialog is
 * shown.
 */
package listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.dialogs.ErrorDialogFragment;

/**
 * Colours the error dialog's OK button once the dialog shows (its buttons exist only then).
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final ErrorDialogFragment fragment;
    public final AlertDialog dialog;

    public ShowListener(ErrorDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface shownDialog) {
        // Uses the dialog given at construction, not the shownDialog argument; requireContext
        // throws if the fragment is detached by then.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.error_dialog_button));
    }
}
