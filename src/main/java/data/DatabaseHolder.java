package data;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Holds the database once it is opened (set by ListUiUpdater kind 8).
 */
public final class DatabaseHolder {
    public SupportSQLiteDatabase database;
}
