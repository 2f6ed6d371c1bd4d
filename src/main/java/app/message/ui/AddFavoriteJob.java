/*
 * Saves one favourite through the repository, then calls onResult with true when the insert
 * completed or false when it threw. Label 0 starts the insert. Label 1 is the resume after the
 * insert suspended, where throwOnFailure rethrows a failed insert so the catch below turns it into
 * false. Whatever the insert returns is ignored.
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
 * Coroutine step that saves the favourite and reports true, or false when saving failed.
 */
public final class AddFavoriteJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final MessageViewModel viewModel;
    public final FavoriteMessage favorite;
    public final Function1 onResult;

    public AddFavoriteJob(MessageViewModel viewModel, FavoriteMessage favorite, Function1 onResult, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.favorite = favorite;
        this.onResult = onResult;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AddFavoriteJob(viewModel, favorite, onResult, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AddFavoriteJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    label = 1;
                    // If the insert finishes without suspending, control falls through to the
                    // success path at once.
                    if (viewModel.favoritesRepository.addFavorite(favorite, this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    // Any other label means the step already completed, so a further resume is
                    // refused.
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (CancellationException e) {
            // Cancellation is rethrown without calling onResult, so a cancelled save reports
            // nothing.
            throw e;
        } catch (Exception e) {
            onResult.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        onResult.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
