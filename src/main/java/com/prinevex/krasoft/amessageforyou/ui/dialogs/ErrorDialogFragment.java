/*
 * Shows an error dialog with a summary message and optional details, taken from the fragment
 * arguments. onCreateDialog inflates the custom layout and wires an OK button and a show listener.
 * onStart, which runs after the dialog exists, sizes its window. Cancelling the dialog, by back
 * press or an outside touch, makes onCancel navigate up in the navigation graph.
 */
package com.prinevex.krasoft.amessageforyou.ui.dialogs;

import com.prinevex.krasoft.amessageforyou.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import listeners.DismissListener;
import listeners.ShowListener;

import androidx.navigation.fragment.NavHostFragment;

public final class ErrorDialogFragment extends DialogFragment {
    @Override // androidx.fragment.app.DialogFragment
    public final void onStart() {
        int width;
        super.onStart();
        // Three quarters of the screen width, at most 800 pixels
        int scaledWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.75d);
        // For example, a 1080-pixel-wide screen gives 810, which is capped to 800, while a
        // 720-pixel screen gives 540, which is used as is.
        if (scaledWidth > 800) {
            width = 800;
        } else {
            width = scaledWidth;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The height stays wrapped to content while only the width is forced.
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String message;
        String details;
        BaseBundle bundle = getArguments();
        FragmentActivity activity;
        // When there are no arguments or no errorMessage key, the summary falls back to the
        // default error string.
        if (bundle == null || (message = bundle.getString("errorMessage")) == null) {
            message = getString(R.string.error_default);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        }
        // Details are optional, so a missing bundle or key simply leaves them null.
        BaseBundle detailsBundle = getArguments();
        if (detailsBundle != null) {
            details = detailsBundle.getString("details");
        } else {
            details = null;
        }
        activity = getActivity();
        // Inflation and the dialog builder need a host activity; without one, the method ends in
        // the IllegalStateException below.
        if (activity != null) {
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity);
            LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            View dialogView = layoutInflater.inflate(R.layout.dialog_error, null);
            ((TextView) dialogView.findViewById(R.id.dialog_error_summary)).setText(message);
            TextView textView = dialogView.findViewById(R.id.dialog_error_details);
            // Details are shown only when present and non-empty; otherwise the view is gone so it
            // takes no space.
            if (details != null && details.length() != 0) {
                textView.setText(details);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            alertDialogBuilder.setView(dialogView);
            DismissListener dismissListener = new DismissListener(this);
            alertDialogBuilder.setPositiveButton(R.string.error_dialog_ok, dismissListener);
            AlertDialog alertDialog = alertDialogBuilder.create();
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.dialog_background);
            }
            // Touching outside the dialog cancels it, which leads to onCancel and navigation up,
            // while the OK button goes through its own listener.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setOnShowListener(new ShowListener(this, alertDialog));
            return alertDialog;
        }
        throw new IllegalStateException("Activity cannot be null");
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Only a cancel reaches here, not a plain dismiss, so the navigation up happens when the
        // user backs out or taps outside.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
