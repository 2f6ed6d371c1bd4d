package app.ui;

import com.prinevex.krasoft.amessageforyou.MainActivity;

/**
 * Runnable posted to the UI thread once ads initialisation is done: MainActivity loads its banner.
 */
public final class ReloadContainerRunnable implements Runnable {
    public final MainActivity activity;

    public ReloadContainerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Must run on the UI thread, since reloadContainer creates a view and adds it.
        this.activity.reloadContainer();
    }
}
