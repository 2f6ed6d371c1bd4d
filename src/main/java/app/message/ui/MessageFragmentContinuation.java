package app.message.ui;

import android.content.Context;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;

/**
 * Continuation state for shareMessageImage, holding the values kept across suspension points.
 */
public final class MessageFragmentContinuation extends f3.c_2 {
    public Object result;
    public int state;
    public final MessageFragment fragment;
    public o3.m_2 bitmapRef;
    public o3.m_2 uriRef;
    public Context context;

    public MessageFragmentContinuation(MessageFragment messageFragment, f3.c_2 completion) {
        super(completion);
        this.fragment = messageFragment;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        // Setting the sign bit marks that the call is a resume, not a fresh start.
        this.state |= Integer.MIN_VALUE;
        return MessageFragment.shareMessageImage(this.fragment, null, null, this);
    }
}
