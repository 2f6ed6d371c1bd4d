package app.messages;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;

import app.init.InitializerDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's favourites DAO: each call runs its query on a connection of the database; the insert
 * adapter writes new rows.
 */
public final class FavoriteMessageDao {
    public final RoomDatabase database;
    public final FavoriteMessageInsertAdapter insertAdapter = new FavoriteMessageInsertAdapter();

    public FavoriteMessageDao(RoomDatabase database) {
        this.database = database;
    }

    public final Object insert(FavoriteMessage favorite, Continuation completion) {
        // Not read-only and inside a transaction, so an exception rolls the insert back.
        return DBUtil.performSuspending(database, false, true, connection -> {
            insertAdapter.insert(connection, favorite);
            return Unit.INSTANCE;
        }, completion);
    }

    public final Object getFavoriteById(int id, Continuation completion) {
        // Read-only and outside a transaction, as a single query needs none.
        return DBUtil.performSuspending(database, true, false, new FavoriteByIdQuery(id), completion);
    }

    public final Object getFavoriteByMessage(String message, Continuation completion) {
        // The same operation class as the delete below; the second argument selects which, and
        // only the delete runs as a write in a transaction.
        return DBUtil.performSuspending(database, true, false, new FavoriteByTextOperation(message, 0), completion);
    }

    public final Object deleteFavoriteByMessage(String message, Continuation completion) {
        return DBUtil.performSuspending(database, false, true, new FavoriteByTextOperation(message, 1), completion);
    }

    /** The five newest favourites, newest first; emits again after each change to the table. */
    public final Flow getRecentFavorites() {
        // The table list decides which changes re-run the query, so it must name every table the
        // query reads.
        return FlowUtil.createFlow(database, false, new String[] {"favorite_messages"}, new InitializerDispatcher(17));
    }

    /** All favourites, newest first; emits again after each change to the table. */
    public final Flow getAllFavorites() {
        return FlowUtil.createFlow(database, false, new String[] {"favorite_messages"}, new InitializerDispatcher(18));
    }
}
