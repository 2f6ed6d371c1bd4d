package app.messages;

import com.google.android.gms.internal.ads.wC;

/**
 * kind 0 finds a favourite by message text, kind 1 deletes by message text, any other kind merges
 * the given string with the stored text.
 */
public final class FavoriteByTextOperation implements n3.l_2 {
    public final int kind;
    public final String text;

    public FavoriteByTextOperation(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object g(Object value) {
        switch (kind) {
            case 0: {
                String text = this.text;
                C0.a_2 connection = (C0.a_2) value;
                o3.h_2.e(connection, "_connection");
                C0.c_2 statement = connection.U("SELECT * FROM favorite_messages WHERE message = ?");
                try {
                    // Binds the text to the first placeholder; the text is matched exactly, with
                    // no trimming.
                    statement.h(text, 1);
                    int columnIndexOf = k2.e_2.B(statement, "id");
                    int columnIndexOf2 = k2.e_2.B(statement, "title");
                    int columnIndexOf3 = k2.e_2.B(statement, "message");
                    // Null when no favourite has this exact message; only the first match is
                    // returned.
                    FavoriteMessage favoriteMessage = null;
                    if (statement.P()) {
                        favoriteMessage = new FavoriteMessage((int)statement.z(columnIndexOf), statement.i(columnIndexOf2), statement.i(columnIndexOf3));
                    }
                    return favoriteMessage;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                String text = this.text;
                C0.a_2 connection = (C0.a_2) value;
                o3.h_2.e(connection, "_connection");
                C0.c_2 statement = connection.U("DELETE FROM favorite_messages WHERE message = ?");
                try {
                    statement.h(text, 1);
                    statement.P();
                    // The return value comes from the connection after the delete, not from the
                    // statement.
                    return i2.a_2.G(connection);
                } finally {
                    statement.close();
                }
            }
            default: {
                String trimmedText = (String) value;
                o3.h_2.e(trimmedText, "it");
                String text = this.text;
                // When the incoming string passes this check, the longer of the two strings is
                // kept, with the stored text winning only if it is strictly longer; otherwise both
                // are combined.
                if (v3.l_2.F0(trimmedText)) {
                    if (trimmedText.length() < text.length()) {
                        trimmedText = text;
                    }
                } else {
                    trimmedText = wC.f(text, trimmedText);
                }
                return trimmedText;
            }
        }
    }
}
