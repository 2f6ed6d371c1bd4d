package app.ui.support;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import animations.ViewEffects;

import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;

import core.Pair;
import core.Unit;

import fragment.BaseFragment;
import fragment.ViewLifecycleHolder;

import functions.UnaryFunction;

import internal.Intrinsics;

import java.util.ArrayList;

import navfragment.FragmentPageNavigator;

import navstack.BackStackEntry;

/**
 * One function object per call site; kind picks the branch and fixes the runtime types of target,
 * owner and payload, so a wrong pairing fails with a ClassCastException on invoke.
 */
public final class ViewUpdater implements UnaryFunction {
    // Kind 0: TextView target, WelcomeFragment owner, ArrayList of views as payload
    // Other kinds: FragmentPageNavigator target, BaseFragment owner, BackStackEntry payload
    public final int kind;
    public final Object target;
    public final BaseFragment owner;
    public final Object payload;

    public ViewUpdater(Object target, BaseFragment owner, Object payload, int kind) {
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
                // title only after the letters have been animated.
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
                LifecycleOwner newState = (LifecycleOwner) value;

                FragmentPageNavigator host = (FragmentPageNavigator) target;
                ArrayList children = host.pendingOperations;
                BaseFragment childOwner = owner;

                // Skip fragments whose tag still has a pending operation
                boolean alreadyExists = false;
                if (!children.isEmpty()) {
                    for (Object child : children) {
                        Pair pending = (Pair) child;
                        if (Intrinsics.areEqual(pending.first, childOwner.tag)) {
                            alreadyExists = true;
                            break;
                        }
                    }
                }

                if (newState != null && !alreadyExists) {
                    ViewLifecycleHolder lifecycleOwner = childOwner.getViewLifecycleOwner();
                    // Initialize before reading the registry, which otherwise may not exist yet.
                    lifecycleOwner.initialize();
                    LifecycleRegistry lifecycleRegistry = lifecycleOwner.lifecycleRegistry;

                    Lifecycle.State lifecycleState = lifecycleRegistry.state;
                    // Observers are added only once the view lifecycle is at least CREATED; an
                    // INITIALIZED or DESTROYED view gets none.
                    if (lifecycleState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        BackStackEntry entry = (BackStackEntry) payload;
                        lifecycleRegistry.addObserver((LifecycleObserver) host.viewObserverFactory.invoke(entry));
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
