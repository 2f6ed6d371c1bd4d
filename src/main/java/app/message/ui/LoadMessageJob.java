/*
 * Loads one saved favourite by id for the message screen. It sets loading true, queries the
 * repository, and hides progress on every outcome except cancellation. A found row is shown as the
 * current message. A missing row, which comes back as null, makes the screen navigate back, and a
 * thrown failure is posted as the message text.
 */
package app.message.ui;

import app.messages.FavoriteMessage;
import app.messages.Message;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that shows the saved favourite with the given id; when it no longer exists the
 * screen navigates back, and a failure is posted as the message text.
 */
public final class LoadMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final MessageViewModel viewModel;
    public final int messageId;

    public LoadMessageJob(MessageViewModel viewModel, int messageId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.messageId = messageId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadMessageJob(viewModel, messageId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadMessageJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        MessageViewModel viewModel = this.viewModel;
        try {
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    // Loading is raised before the query, so the screen shows progress while it
                    // runs.
                    viewModel.mutableLoading.setValue(Boolean.TRUE);
                    label = 1;
                    result = viewModel.favoritesRepository.getFavoriteById(messageId, this);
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
            throw e;
        } catch (Exception e) {
            // Progress is hidden before the text is posted, in the same order as in the random
            // message job.
            viewModel.hideProgress();
            // Falls back to toString when there is no message; for example, an exception without a
            // message gives its class name.
            viewModel.setMessageText(e.getMessage() != null ? e.getMessage() : e.toString());
            return Unit.INSTANCE;
        }
        viewModel.hideProgress();
        FavoriteMessage favorite = (FavoriteMessage) result;
        if (favorite != null) {
            // The favourite's id, title and text are copied into a Message and posted where a
            // random message would go, so the screen shows both the same way.
            viewModel.mutableRandomMessage.setValue(new Message(favorite.messageId, favorite.title, favorite.message));
        } else {
            // A null result means no row has this id.
            viewModel.mutableNavigation.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
