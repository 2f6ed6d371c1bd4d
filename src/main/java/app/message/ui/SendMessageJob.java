/*
 * Posts a fixed text to the message text LiveData inside a coroutine and never suspends. Only
 * label 0 is valid, so a second run is refused.
 */
package app.message.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that posts the given text as the message text.
 */
public final class SendMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final MessageViewModel viewModel;
    public final String message;

    public SendMessageJob(MessageViewModel viewModel, String message, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SendMessageJob(viewModel, message, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SendMessageJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // With no suspension point, any nonzero label can only mean the step already ran.
        if (label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        // LiveData.setValue must be called on the main thread, so this job has to be launched on a
        // main-thread dispatcher.
        viewModel.mutableMessageText.setValue(message);
        return Unit.INSTANCE;
    }
}
