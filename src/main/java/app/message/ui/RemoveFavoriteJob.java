/*
 * Deletes favourites by message text and tells onResult whether anything was removed. Label 0
 * starts the delete and label 1 resumes after it suspended. A failed delete is rethrown there and
 * reported as false, like any other exception. The exception is cancellation, which is rethrown
 * without a report.
 */
package app.message.ui;

import app.messages.FavoriteMessage;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that deletes the favourites with the message's text and reports whether a row
 * was removed (false also when deleting failed).
 */
public final class RemoveFavoriteJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final MessageViewModel viewModel;
    public final FavoriteMessage favorite;
    public final Function1 onResult;

    public RemoveFavoriteJob(MessageViewModel viewModel, FavoriteMessage favorite, Function1 onResult, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.favorite = favorite;
        this.onResult = onResult;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemoveFavoriteJob(viewModel, favorite, onResult, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RemoveFavoriteJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    label = 1;
                    // Matching uses favorite.message, so the favourite's id plays no part in which
                    // rows go.
                    result = viewModel.favoritesRepository.deleteFavoriteByMessage(favorite.message, this);
                    if (result == suspended) {
                        // When the delete suspends, the count arrives later as result on the label
                        // 1 resume.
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
            onResult.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        // The result is the deleted row count. For example, two rows with the same text give 2 and
        // report true, while 0 (already gone) reports false.
        onResult.invoke(((Integer) result).intValue() > 0);
        return Unit.INSTANCE;
    }
}
