/*
 * Combines three operations on one text value in a single function, and kind picks which one runs.
 * Kind 0 selects the favourite whose message equals the text, kind 1 deletes the favourites with
 * that message and returns the changed-row count, and any other kind merges an incoming string
 * with the text. The first two take a SQLite connection and the third takes a String, so the
 * argument must match the kind or the cast fails.
 */
package app.messages;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FavoriteByTextOperation implements Function1 {
    public final int kind;
    public final String text;

    public FavoriteByTextOperation(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                String text = this.text;
                SQLiteConnection connection = (SQLiteConnection) value;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                SQLiteStatement statement = connection.prepare("SELECT * FROM favorite_messages WHERE message = ?");
                try {
                    statement.bindText(1, text);
                    int columnIndexOf = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int columnIndexOf2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int columnIndexOf3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "message");
                    FavoriteMessage favoriteMessage = null;
                    // Only the first matching row is mapped; when nothing matches, the result
                    // stays null.
                    if (statement.step()) {
                        favoriteMessage = new FavoriteMessage((int)statement.getLong(columnIndexOf), statement.getText(columnIndexOf2), statement.getText(columnIndexOf3));
                    }
                    return favoriteMessage;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                String text = this.text;
                SQLiteConnection connection = (SQLiteConnection) value;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                SQLiteStatement statement = connection.prepare("DELETE FROM favorite_messages WHERE message = ?");
                try {
                    statement.bindText(1, text);
                    // step() runs the delete; this statement returns no rows to read.
                    statement.step();
                    // Room's helper reads the changed-row count from the connection after the
                    // delete, so 0 means no favourite had that message.
                    return SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
            }
            default: {
                String incoming = (String) value;
                Intrinsics.checkNotNullParameter(incoming, "it");
                String text = this.text;
                // Blank input is replaced by the text only when it is shorter than the text. With
                // text "ab", "" (length 0) becomes "ab", but "   " (length 3) stays as it is.
                // Non-blank input gets the text as a prefix, so "x" becomes "abx".
                if (StringsKt.isBlank(incoming)) {
                    if (incoming.length() < text.length()) {
                        incoming = text;
                    }
                } else {
                    incoming = text + incoming;
                }
                return incoming;
            }
        }
    }
}
