/*
 * Inflates fragment_message and resolves each of its eight required child views by id, failing
 * fast when any is absent. inflate inflates without attaching, adds the root itself if asked, and
 * hands the root to bind. bind looks the views up in order and either returns a binding holding
 * them or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinevex.krasoft.amessageforyou.R;

/**
 * View binding of fragment_message (the message screen), in the generated form.
 */
public final class MessageBinding {
    /**
     * Private and exposed through getRoot, while the child views are public fields.
     */
    private final LinearLayout rootView;
    public final MaterialButton actionView;
    public final LinearLayout messageGroup;
    public final TextView messageText;
    public final MaterialButton nextButton;
    public final ProgressBar progressMessageBar;
    public final ProgressBar progressShareBar;
    public final MaterialButton shareButton;
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which has already found every view.
     */
    private MessageBinding(LinearLayout rootView, MaterialButton actionView, LinearLayout messageGroup,
            TextView messageText, MaterialButton nextButton, ProgressBar progressMessageBar,
            ProgressBar progressShareBar, MaterialButton shareButton, TextView titleText) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.messageGroup = messageGroup;
        this.messageText = messageText;
        this.nextButton = nextButton;
        this.progressMessageBar = progressMessageBar;
        this.progressShareBar = progressShareBar;
        this.shareButton = shareButton;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the fragment's own root rather than the
        // parent, which is what bind needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageBinding bind(View rootView) {
        // Holds the id last tried, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and landing on the
        // error below.
        missingId:
        {
            id = R.id.action_view;
            MaterialButton actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.message_group;
            LinearLayout messageGroup = ViewBindings.findChildViewById(rootView, id);
            if (messageGroup == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.next_button;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.progress_message_bar;
            ProgressBar progressMessageBar = ViewBindings.findChildViewById(rootView, id);
            if (progressMessageBar == null) {
                break missingId;
            }
            id = R.id.progress_share_bar;
            ProgressBar progressShareBar = ViewBindings.findChildViewById(rootView, id);
            if (progressShareBar == null) {
                break missingId;
            }
            id = R.id.share_button;
            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new MessageBinding((LinearLayout) rootView, actionView, messageGroup, messageText, nextButton,
                    progressMessageBar, progressShareBar, shareButton, titleText);
        }
        // getResourceName yields the full name, in the form package:id/title_text, so the message
        // says exactly which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null makes a layout that lacks a required view fail at
        // bind time rather than at a later use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
