package app.ui.support;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import animations.ViewEffects;

import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;

import kotlin.Pair;
import kotlin.Unit;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import androidx.navigation.fragment.FragmentNavigator;

import androidx.navigation.NavBackStackEntry;

/**
 * One function object per call site; kind picks the branch and fixes the runtime types of target,
 * owner and payload, so a wrong pairing fails with a ClassCastException on invoke.
 */
public final class ViewUpdater implements Function1 {
    // Kind 0: TextView target, WelcomeFragment owner, ArrayList of views as payload
    // Other kinds: FragmentNavigator target, Fragment owner, NavBackStackEntry payload
    public final int kind;
    public final Object target;
    public final Fragment owner;
    public final Object payload;

    public ViewUpdater(Object target, Fragment owner, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                String text = (String) value;

                TextView textView = (TextView) target;
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
                // Clears any shadow before the text animates in; the shadow is restored on the
                // title only after the text and the views have been animated.
                textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);

                ArrayList views = (ArrayList) payload;
                WelcomeFragment welcomeFragment = (WelcomeFragment) owner;
                // The runner fires after the text animation, 30 ms per step, and then animates the
                // given views in.
                ViewEffects.animateText(textView, 30L, new AnimationRunner(0, welcomeFragment, views));

                return Unit.INSTANCE;
            }
            default: {
                // A null owner means there is no view yet, so nothing is observed.
                LifecycleOwner viewLifecycleOwner = (LifecycleOwner) value;

                FragmentNavigator host = (FragmentNavigator) target;
                List children = host.getPendingOps$navigation_fragment_release();
                Fragment childOwner = owner;

                // Skip fragments whose tag still has a pending operation
                boolean alreadyExists = false;
                if (!children.isEmpty()) {
                    for (Object child : children) {
                        Pair pending = (Pair) child;
                        if (Intrinsics.areEqual(pending.getFirst(), childOwner.getTag())) {
                            alreadyExists = true;
                            break;
                        }
                    }
                }

                if (viewLifecycleOwner != null && !alreadyExists) {
                    LifecycleOwner lifecycleOwner = childOwner.getViewLifecycleOwner();
                    // getLifecycle() initializes the registry before it is read.
                    Lifecycle lifecycleRegistry = lifecycleOwner.getLifecycle();

                    Lifecycle.State lifecycleState = lifecycleRegistry.getCurrentState();
                    // Observers are added only once the view lifecycle is at least CREATED; an
                    // INITIALIZED or DESTROYED view gets none.
                    if (lifecycleState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        NavBackStackEntry entry = (NavBackStackEntry) payload;
                        // The navigator's own view-observer factory is private; ListUiUpdater 6 is
                        // the same lambda.
                        lifecycleRegistry.addObserver((LifecycleObserver) new ListUiUpdater(6, host).invoke(entry));
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
