/*
 * Click handler that empties the activity's container and reloads it. Both kinds run the same
 * steps, and both throw if the binding was never set.
 */
package app.ui;

import android.view.View;

import com.prinevex.krasoft.amessageforyou.MainActivity;

import app.databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveViewsClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public RemoveViewsClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind is stored but leads to identical behavior in both branches.
        switch (kind) {
            case 0: {
                MainActivity activity = this.activity;
                ActivityMainBinding binding = activity.binding;
                if (binding != null) {
                    // Views are removed first so that reloadContainer fills an empty container
                    // instead of adding to the old content.
                    binding.container.removeAllViews();
                    activity.reloadContainer();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                MainActivity activity = this.activity;
                ActivityMainBinding binding = activity.binding;
                if (binding != null) {
                    binding.container.removeAllViews();
                    activity.reloadContainer();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
