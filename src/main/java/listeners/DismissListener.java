/*
 * Closes the error dialog through its fragment when the OK button is pressed.
 */
package listeners;

import android.content.DialogInterface;

import com.prinevex.krasoft.amessageforyou.ui.dialogs.ErrorDialogFragment;

/**
 * OK button of the error dialog: dismisses it.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final ErrorDialogFragment fragment;

    public DismissListener(ErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // DialogFragment.dismiss is called, not the DialogInterface, so the fragment is also
        // removed from its manager.
        fragment.dismiss();
    }
}
