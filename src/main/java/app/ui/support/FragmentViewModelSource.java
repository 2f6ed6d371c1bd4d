package app.ui.support;

import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies values tied to the fragment; kinds 0 and 1 call requireActivity, which throws if the
 * fragment is not attached.
 */
public final class FragmentViewModelSource extends Lambda implements Function0 {
    // Kind 0: view model store of the fragment's activity
    // Kind 1: default creation extras of the fragment's activity
    // Other kinds: the fragment itself
    public final int kind;
    public final WelcomeFragment fragment;

    public FragmentViewModelSource(WelcomeFragment welcomeFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = welcomeFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return this.fragment.requireActivity().getViewModelStore();
            }
            case 1: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default: {
                return this.fragment;
            }
        }
    }
}
