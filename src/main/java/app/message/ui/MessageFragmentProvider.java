package app.message.ui;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;

/**
 * Supplies a value for a lazy lookup: mode 0 calls I().e(), mode 1 calls I().d(), any other mode
 * returns the fragment itself.
 */
public final class MessageFragmentProvider extends o3.i implements n3.a_2 {
    public final int mode;
    public final MessageFragment fragment;

    public MessageFragmentProvider(MessageFragment messageFragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = messageFragment;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                return this.fragment.I().e();
            case 1:
                return this.fragment.I().d();
            default:
                return this.fragment;
        }
    }
}
