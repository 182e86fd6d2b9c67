/*
 * Supplies a shared Room statement's SQL through computeToken; createQuery is final, so subclasses
 * cannot go around computeToken.
 */
package app.pool;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** androidx.room.SharedSQLiteStatement under the name the DAOs use; computeToken gives its SQL. */
public abstract class ConnectionPool extends SharedSQLiteStatement {
    public ConnectionPool(RoomDatabase db) { super(db); }

    public abstract String computeToken();

    @Override
    protected final String createQuery() { return computeToken(); }
}
