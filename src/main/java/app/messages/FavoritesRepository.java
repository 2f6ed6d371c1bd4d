/*
 * Wraps the favourites DAO. The two list flows are taken from it once at construction, and each
 * get returns the same objects. Add, the lookups and delete forward to DAO suspend calls. Each
 * lookup and delete is a hand-written state machine in which a state object holds label and
 * result. Label 0 starts the DAO call and label 1 finishes it after the DAO resumed. The state
 * object, not the caller's completion, is passed to the DAO, so a suspended call comes back
 * through that state before the result is cast and returned.
 */
package app.messages;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

/**
 * Saved favourites: two flows for the lists and suspend calls (last parameter the continuation) for
 * single rows.
 */
public final class FavoritesRepository {
    public final FavoriteMessageDao favoriteMessageDao;
    public final Flow<List<FavoriteMessage>> favorites;
    public final Flow<List<FavoriteMessage>> recentFavorites;

    public FavoritesRepository(FavoriteMessageDao favoriteMessageDao) {
        Intrinsics.checkNotNullParameter(favoriteMessageDao, "favoriteMessageDao");
        this.favoriteMessageDao = favoriteMessageDao;
        // The welcome list (favorites) shows the five newest; the favourites screen
        // (recentFavorites) shows all of them, newest first, under their count.
        this.favorites = favoriteMessageDao.getRecentFavorites();
        this.recentFavorites = favoriteMessageDao.getAllFavorites();
    }

    public final Flow<List<FavoriteMessage>> getFavorites() {
        return favorites;
    }

    public final Flow<List<FavoriteMessage>> getRecentFavorites() {
        return recentFavorites;
    }

    /**
     * Returns the DAO's insert result as it is, including the suspension marker; no state object
     * is needed because nothing runs after the call.
     */
    public final Object addFavorite(FavoriteMessage favorite, Continuation completion) {
        return favoriteMessageDao.insert(favorite, completion);
    }

    /** The favourite with this id, or null. */
    public final Object getFavoriteById(int id, Continuation completion) {
        FavoriteByIdContinuation state;
        // A state whose label has the sign bit set is treated as a resume of this same call. The
        // bit is removed, so Integer.MIN_VALUE + 1 becomes 1, and the saved state is reused. Any
        // other completion, including the caller's, gets a new state wrapping it.
        if (completion instanceof FavoriteByIdContinuation && (((FavoriteByIdContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (FavoriteByIdContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new FavoriteByIdContinuation(this, completion);
        }
        // On a resume, this holds what the DAO call completed with: either the value or a wrapped
        // failure that throwOnFailure rethrows.
        Object result = state.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.label = 1;
                // Passing state, not completion, makes the DAO resume through this method's state
                // with label 1.
                result = favoriteMessageDao.getFavoriteById(id, state);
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
        // A null result casts fine, so a missing row reaches the caller as null.
        return (FavoriteMessage) result;
    }

    /** The favourite whose message is exactly this text, or null. */
    public final Object getFavoriteByMessage(String message, Continuation completion) {
        FavoriteByMessageContinuation state;
        // The same resume test as in getFavoriteById, but using this method's own state class, so
        // the two calls' states are never mixed up.
        if (completion instanceof FavoriteByMessageContinuation && (((FavoriteByMessageContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (FavoriteByMessageContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new FavoriteByMessageContinuation(this, completion);
        }
        Object result = state.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.label = 1;
                // A null from the DAO passes through the cast below.
                result = favoriteMessageDao.getFavoriteByMessage(message, state);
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
        return (FavoriteMessage) result;
    }

    /** Deletes the favourites whose message is exactly this text; gives the number of rows deleted. */
    public final Object deleteFavoriteByMessage(String message, Continuation completion) {
        DeleteFavoriteByMessageContinuation state;
        // The same sign-bit resume test, with its own state class.
        if (completion instanceof DeleteFavoriteByMessageContinuation && (((DeleteFavoriteByMessageContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (DeleteFavoriteByMessageContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new DeleteFavoriteByMessageContinuation(this, completion);
        }
        Object result = state.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.label = 1;
                result = favoriteMessageDao.deleteFavoriteByMessage(message, state);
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
        // RemoveFavoriteJob reads this Integer as a row count, so 0 leads to false there.
        return (Integer) result;
    }
}
