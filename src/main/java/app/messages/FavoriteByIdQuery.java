package app.messages;

/**
 * Looks up one favourite by id; yields null when no row matches.
 */
public final class FavoriteByIdQuery implements n3.l_2 {
    public final int favoriteId;

    public FavoriteByIdQuery(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    @Override
    public final Object g(Object value) {
        int favoriteId = this.favoriteId;
        C0.a_2 connection = (C0.a_2) value;
        o3.h_2.e(connection, "_connection");
        C0.c_2 statement = connection.U("SELECT * FROM favorite_messages WHERE id = ?");
        try {
            // Binds the only placeholder of the statement.
            statement.j(favoriteId);
            int columnIndexOf = k2.e_2.B(statement, "id");
            int columnIndexOf2 = k2.e_2.B(statement, "title");
            int columnIndexOf3 = k2.e_2.B(statement, "message");
            FavoriteMessage favoriteMessage = null;
            // Reads at most one row, so with duplicate ids only the first is returned.
            if (statement.P()) {
                favoriteMessage = new FavoriteMessage((int)statement.z(columnIndexOf), statement.i(columnIndexOf2), statement.i(columnIndexOf3));
            }
            return favoriteMessage;
        } finally {
            // The statement is closed even when binding or reading throws.
            statement.close();
        }
    }
}
