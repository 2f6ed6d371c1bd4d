/*
 * Abstract type combining SupportSQLiteOpenHelper and DelegatingOpenHelper with no members of its
 * own.
 */
package base;

import androidx.room.DelegatingOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class ContractVariantBase implements SupportSQLiteOpenHelper, DelegatingOpenHelper {}
