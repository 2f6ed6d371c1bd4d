/*
 * Runs the fragment's image share for a title and content, then hides the share progress bar and
 * fades the share button back in. Label 0 starts the share and label 1 resumes after it suspended.
 * There is no catch, so a failure thrown by the share leaves this method before the views are
 * touched.
 */
package app.message.ui;

import android.view.View;

import animations.ViewEffects;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;

import databinding.MessageBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that shares the message as an image, then brings the share button back.
 */
public final class ShareMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final MessageFragment fragment;
    public final String title;
    public final String content;

    public ShareMessageJob(MessageFragment fragment, String title, String content, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.title = title;
        this.content = content;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShareMessageJob(fragment, title, content, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareMessageJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // shareMessageImage is static and receives the fragment explicitly; its return
                // value is only checked against the suspension marker.
                if (MessageFragment.shareMessageImage(fragment, title, content, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The binding is read after the share, not captured before it; if it is null by then,
        // nothing is restored.
        MessageBinding binding = fragment.binding;
        if (binding != null) {
            // INVISIBLE keeps the bar's space in the layout, so the layout doesn't shift.
            binding.progressShareBar.setVisibility(View.INVISIBLE);
            ViewEffects.reveal(binding.shareButton);
        }
        return Unit.INSTANCE;
    }
}
