/*
 * Tells Room how to build, check and tear down the one favorite_messages table at schema version
 * 1. Room calls createAllTables on a fresh database and onValidateSchema when opening. The check
 * compares the table found on disk with the expected columns, and a mismatch returns a failing
 * result that describes both.
 */
package core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Room's open delegate for AppDatabase: creates, checks and drops the favorite_messages table.
 */
public final class OpenHelperImpl extends RoomOpenDelegate {
    public final RoomDatabase database;

    public OpenHelperImpl(RoomDatabase database) {
        // Version 1; the two equal strings are the identity hashes that Room compares with the one
        // stored in the database.
        super(1, "6b9af99a7c1ef449e2154893cd613eb0", "6b9af99a7c1ef449e2154893cd613eb0");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS lets this run on a database that already has the table without failing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorite_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL)");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorite_messages`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // Starts Room's invalidation tracking on this connection, so observers of
        // favorite_messages are told about changes.
        database.getInvalidationTracker().internalInit$room_runtime_release(connection);
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        LinkedHashMap columns = new LinkedHashMap();
        // Column arguments: name, type affinity, notNull, primary-key position (1 for id, 0 for
        // columns outside the key), default value and origin.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets mean that no foreign keys or indices are expected.
        TableInfo expected = new TableInfo("favorite_messages", columns, new HashSet(), new HashSet());
        TableInfo found = TableInfo.read(connection, "favorite_messages");
        // A difference in any column makes the open fail with this message, which lists the
        // expected table and the one found.
        if (!expected.equals(found)) {
            return new RoomOpenDelegate.ValidationResult(false, "favorite_messages(app.messages.FavoriteMessage).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
