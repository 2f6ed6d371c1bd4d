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
    public final DatabaseHolder favoriteMessageDao;
    public final Flow<List<FavoriteMessage>> favorites;
    public final Flow<List<FavoriteMessage>> recentFavorites;

    public FavoritesRepository(DatabaseHolder favoriteMessageDao) {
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

    public final Object addFavorite(FavoriteMessage favorite, Continuation completion) {
        return favoriteMessageDao.insert(favorite, completion);
    }

    /** The favourite with this id, or null. */
    public final Object getFavoriteById(int id, Continuation completion) {
        RepoCallContinuationA state;
        if (completion instanceof RepoCallContinuationA && (((RepoCallContinuationA) completion).label & Integer.MIN_VALUE) != 0) {
            state = (RepoCallContinuationA) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new RepoCallContinuationA(this, completion);
        }
        Object result = state.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.label = 1;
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
        return (FavoriteMessage) result;
    }

    /** The favourite whose message is exactly this text, or null. */
    public final Object getFavoriteByMessage(String message, Continuation completion) {
        RepoCallContinuationC state;
        if (completion instanceof RepoCallContinuationC && (((RepoCallContinuationC) completion).label & Integer.MIN_VALUE) != 0) {
            state = (RepoCallContinuationC) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new RepoCallContinuationC(this, completion);
        }
        Object result = state.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.label = 1;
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
        RepoCallContinuationB state;
        if (completion instanceof RepoCallContinuationB && (((RepoCallContinuationB) completion).label & Integer.MIN_VALUE) != 0) {
            state = (RepoCallContinuationB) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new RepoCallContinuationB(this, completion);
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
        return (Integer) result;
    }
}
