package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prinevex.krasoft.amessageforyou.R;

/**
 * First-launch sheet: a welcome and the way to the privacy policy. Dismissing it stores that the
 * first launch is over.
 */
public final class ModalBottomSheetDialog extends BottomSheetDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.bottom_sheet_welcome, container, false);
        view.findViewById(R.id.privacy_policy_button).setOnClickListener(button -> {
            // Dismissing first means onDismiss records the end of the first launch even when the
            // user heads to the policy.
            dismiss();
            NavHostFragment.findNavController(this).navigate(R.id.privacyPolicyFragment);
        });
        view.findViewById(R.id.bottom_sheet_ok_button).setOnClickListener(button -> dismiss());
        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A rotation also ends the dialog, which then comes back; only a real dismissal counts.
        if (!requireActivity().isChangingConfigurations()) {
            // apply updates the in-memory value at once but writes to disk later, so the flag can
            // be lost if the process dies first.
            requireContext().getSharedPreferences(getString(R.string.shared_preferences), Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(getString(R.string.is_first_launch), false)
                    .apply();
        }
    }
}
