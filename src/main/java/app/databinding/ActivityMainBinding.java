/*
 * Inflates the main layout and looks up its three required child views by id, keeping them with
 * the root in final fields. The lookups run in the order container, progress bar, scroll view. The
 * first view that is not found stops the build with an exception that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.prinevex.krasoft.amessageforyou.R;

/**
 * View binding of MainActivity's layout activity_main.
 */
public final class ActivityMainBinding {
    public final LinearLayout root;
    public final FrameLayout container;
    public final ProgressBar progressBar;
    public final NestedScrollView scrollView;

    public ActivityMainBinding(LinearLayout root, FrameLayout container, ProgressBar progressBar, NestedScrollView scrollView) {
        this.root = root;
        this.container = container;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent layout params and is not attached; the
        // caller adds it where it belongs.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // view that was not found.
        int missingId = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, missingId);
        if (container != null) {
            missingId = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, missingId);
            if (progressBar != null) {
                missingId = R.id.scroll_view;
                NestedScrollView scrollView = ViewBindings.findChildViewById(view, missingId);
                if (scrollView != null) {
                    return new ActivityMainBinding((LinearLayout) view, container, progressBar, scrollView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
