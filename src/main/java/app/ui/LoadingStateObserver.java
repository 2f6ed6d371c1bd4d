/*
 * Observer callback that reacts to Boolean values from the activity's view model, using kind to
 * choose the reaction. Kind 0 scrolls the page back to the top and clears the action flag. Any
 * other kind shows or hides the progress bar. Both paths require the activity's binding to be set
 * first.
 */
package app.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.prinevex.krasoft.amessageforyou.MainActivity;

import app.databinding.ActivityMainBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateObserver implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public LoadingStateObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                if (((Boolean) value).booleanValue()) {
                    ActivityMainBinding activityMainBinding = activity.binding;
                    // A binding that is still null means the view was not set up yet, and this
                    // throws UninitializedPropertyAccessException.
                    if (activityMainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Scroll back to the top, then reset the action flag.
                    NestedScrollView scrollView = activityMainBinding.scrollView;
                    // Negating the current offsets gives the distance to the origin. At scrollX 0
                    // and scrollY 350, the call is smoothScrollBy(0, -350), which ends at the top.
                    int scrollX = -scrollView.getScrollX();
                    int scrollY = -scrollView.getScrollY();
                    scrollView.smoothScrollBy(scrollX, scrollY);
                    ((FavoritesViewModel) activity.viewModelDelegate.getValue()).actionMutable.setValue(Boolean.FALSE);
                }
                return unit;
            }
            default: {
                // True makes the progress bar VISIBLE and false makes it GONE, so it takes up no
                // layout space while hidden.
                if (((Boolean) value).booleanValue()) {
                    ActivityMainBinding activityMainBinding = activity.binding;
                    if (activityMainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMainBinding.progressBar.setVisibility(View.VISIBLE);
                } else {
                    ActivityMainBinding activityMainBinding = activity.binding;
                    if (activityMainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMainBinding.progressBar.setVisibility(View.GONE);
                }
                return unit;
            }
        }
    }
}
