/*
 * Holds the suspended state of MessageFragment.shareMessageImage between resumptions: the last
 * result, a state word, and the bitmap, URI and context it carries across suspension points.
 */
package app.message.ui;

import android.content.Context;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class MessageFragmentContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MessageFragment fragment;
    public Ref.ObjectRef bitmapRef;
    public Ref.ObjectRef uriRef;
    public Context context;

    public MessageFragmentContinuation(MessageFragment messageFragment, Continuation completion) {
        super(completion);
        this.fragment = messageFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resumption before shareMessageImage is re-entered with this
        // same continuation.
        this.state |= Integer.MIN_VALUE;
        return MessageFragment.shareMessageImage(this.fragment, null, null, this);
    }
}
