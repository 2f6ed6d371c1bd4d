package app.message.ui;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a value for a lazy lookup: mode 0 gives the activity's ViewModelStore, mode 1 its default
 * CreationExtras, any other mode returns the fragment itself.
 */
public final class MessageFragmentProvider extends Lambda implements Function0 {
    public final int mode;
    public final MessageFragment fragment;

    public MessageFragmentProvider(MessageFragment messageFragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = messageFragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment;
        }
    }
}
