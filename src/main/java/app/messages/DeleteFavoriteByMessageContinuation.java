/*
 * Keeps the suspended state of FavoritesRepository.deleteFavoriteByMessage and calls that method
 * again with itself as the continuation when the coroutine resumes.
 */
package app.messages;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteFavoriteByMessageContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public final FavoritesRepository repository;

    public DeleteFavoriteByMessageContinuation(FavoritesRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume, so the repository's state machine
        // continues from label instead of starting over.
        label |= Integer.MIN_VALUE;
        return repository.deleteFavoriteByMessage(null, this);
    }
}
