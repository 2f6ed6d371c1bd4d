/*
 * Navigates from the welcome fragment's nav controller when clicked. Kind 0 opens the message
 * destination, and any other kind opens preferences.
 */
package app.ui.support;

import android.view.View;

import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final WelcomeFragment fragment;

    public NavClickListener(WelcomeFragment welcomeFragment, int kind) {
        this.kind = kind;
        this.fragment = welcomeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Navigation passes null arguments, so neither destination receives a bundle from here.
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).navigate(R.id.messageFragment, null);
                break;
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.preferencesFragment, null);
                break;
        }
    }
}
