package base;

import androidx.room.DelegatingOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Marker base type joining SupportSQLiteOpenHelper and DelegatingOpenHelper with no members of its own.
 */
public abstract class ContractBase implements SupportSQLiteOpenHelper, DelegatingOpenHelper {}
