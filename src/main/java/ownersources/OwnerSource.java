package ownersources;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the owner a view-model lazy asks for: the fragment itself.
 */
public final class OwnerSource extends Lambda implements Function0 {
    public final Fragment fragment;

    public OwnerSource(Fragment fragment) {
        // Arity 0 matches Function0: invoke takes no arguments and returns the same fragment on
        // every call.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
