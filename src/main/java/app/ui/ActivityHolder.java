/*
 * Holds a reference to one MainActivity for later use.
 */
package app.ui;

import com.prinevex.krasoft.amessageforyou.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
