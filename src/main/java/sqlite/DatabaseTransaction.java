/*
 * Wraps a compiled SQLite statement and forwards long and string bindings to it; as in SQLite,
 * parameter indexes start at 1.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/** The SupportSQLiteStatement a Room adapter binds its entity into. */
public final class DatabaseTransaction {
    public final SupportSQLiteStatement statement;

    public DatabaseTransaction(SupportSQLiteStatement statement) { this.statement = statement; }

    public void bindLong(int index, long value) { statement.bindLong(index, value); }
    public void bindString(int index, String value) { statement.bindString(index, value); }
}
