package app.messages;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Room's insert adapter for favourites; an id of 0 lets SQLite assign the next one.
 */
public final class FavoriteMessageInsertAdapter extends EntityInsertAdapter<FavoriteMessage> {
    @Override
    protected final String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the id; with ABORT a conflicting row
        // throws instead of being skipped.
        return "INSERT OR ABORT INTO `favorite_messages` (`id`,`title`,`message`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    protected final void bind(SQLiteStatement statement, FavoriteMessage entity) {
        // Indexes are 1-based and follow the column order of the query.
        statement.bindLong(1, entity.messageId);
        statement.bindText(2, entity.title);
        statement.bindText(3, entity.message);
    }
}
