/*
 * Fetches the message list and hands it to pickRandomMessage, which chooses what the screen shows.
 * Loading goes true before the fetch. Label 0 starts the fetch, and label 1 resumes after it
 * suspended, where a failed fetch is rethrown into the catch. Progress is hidden on success and on
 * failure. A failure's message, or its toString when it has none, becomes the message text.
 */
package app.message.ui;

import app.messages.MessageList;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that loads the message list and shows a random message from it; a failure is
 * posted as the message text.
 */
public final class LoadRandomMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final MessageViewModel viewModel;

    public LoadRandomMessageJob(MessageViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadRandomMessageJob(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadRandomMessageJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        MessageViewModel viewModel = this.viewModel;
        try {
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    viewModel.mutableLoading.setValue(Boolean.TRUE);
                    label = 1;
                    // A result that is not the suspension marker is already the list, so there is
                    // no resume and the code falls through with it.
                    result = viewModel.messagesRepository.getMessages(this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (CancellationException e) {
            // Cancellation is rethrown and leaves loading untouched.
            throw e;
        } catch (Exception e) {
            // Loading ends before the text is posted, so the error screen is not undone by it.
            viewModel.hideProgress();
            viewModel.setMessageText(e.getMessage() != null ? e.getMessage() : e.toString());
            return Unit.INSTANCE;
        }
        viewModel.hideProgress();
        // pickRandomMessage is static and takes the view model explicitly; the list reaches it
        // exactly as returned, with no checks here.
        MessageViewModel.pickRandomMessage(viewModel, (MessageList) result);
        return Unit.INSTANCE;
    }
}
