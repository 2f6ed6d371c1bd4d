package observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;

/**
 * Observer of a fragment's view lifecycle for one back-stack entry (ListUiUpdater kind 6).
 */
public final class EntryObserver implements LifecycleEventObserver {
    /**
     * Both fields are fixed at construction and only record which navigator and back-stack entry
     * this observer was made for.
     */
    public final FragmentNavigator navigator;
    public final NavBackStackEntry entry;

    public EntryObserver(FragmentNavigator navigator, NavBackStackEntry entry) {
        this.navigator = navigator;
        this.entry = entry;
    }

    /**
     * Every event is ignored, so registering this observer changes neither the entry nor the
     * navigator.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The library marks the entry's transition complete here; that navigator state is
        // protected, so nothing is done from outside the navigator.
    }
}
