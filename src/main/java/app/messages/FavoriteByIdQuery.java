/*
 * Looks up one row of favorite_messages by id on the SQLite connection it is given, and maps that
 * row to a FavoriteMessage, or returns null when no row has that id.
 */
package app.messages;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteByIdQuery implements Function1 {
    public final int favoriteId;

    public FavoriteByIdQuery(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    @Override
    public final Object invoke(Object value) {
        int favoriteId = this.favoriteId;
        SQLiteConnection connection = (SQLiteConnection) value;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // The finally block closes the prepared statement, so it is released both on return and
        // when an exception is thrown.
        SQLiteStatement statement = connection.prepare("SELECT * FROM favorite_messages WHERE id = ?");
        try {
            statement.bindLong(1, favoriteId);
            // Columns are looked up by name, so a renamed or dropped column throws here instead of
            // reading a wrong value.
            int columnIndexOf = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int columnIndexOf2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int columnIndexOf3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "message");
            FavoriteMessage favoriteMessage = null;
            // Only the first row is mapped; any further rows are ignored.
            if (statement.step()) {
                // The 64-bit column value is narrowed to int to match the id field of
                // FavoriteMessage.
                favoriteMessage = new FavoriteMessage((int)statement.getLong(columnIndexOf), statement.getText(columnIndexOf2), statement.getText(columnIndexOf3));
            }
            return favoriteMessage;
        } finally {
            statement.close();
        }
    }
}
