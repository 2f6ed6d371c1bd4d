/*
 * Holds the welcome screen's views as final references handed in by the caller. Nothing here looks
 * views up or checks them, so whoever constructs it decides which views are bound.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of the welcome screen's layout fragment_welcome.
 */
public final class FragmentWelcomeBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final MaterialButton nextButton;
    public final ConstraintLayout container;
    /**
     * Typed as a plain View, so only View methods can be called on it without a cast.
     */
    public final View indicator;
    public final RecyclerView messagesList;
    public final MaterialButton newMessageButton;
    public final TextView subtitle;

    /**
     * Arguments are stored as given, with no null checks; a missing view shows up only when its
     * field is first used.
     */
    public FragmentWelcomeBinding(LinearLayout rootView, TextView title, MaterialButton nextButton,
            ConstraintLayout container, View indicator, RecyclerView messagesList,
            MaterialButton newMessageButton, TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.nextButton = nextButton;
        this.container = container;
        this.indicator = indicator;
        this.messagesList = messagesList;
        this.newMessageButton = newMessageButton;
        this.subtitle = subtitle;
    }
}
