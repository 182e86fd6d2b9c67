/*
 * Gives subclasses a Room insertion adapter by composition: they supply only the SQL and the
 * binding, and insert returns the new row id.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** A Room EntityInsertionAdapter whose insert gives the new row id (insertAndReturnId), as the DAOs call it. */
public abstract class Connection {
    private final EntityInsertionAdapter<Object> adapter;

    protected Connection(RoomDatabase database) {
        // The inner adapter calls back into the subclass's createQuery and bind, and only when it
        // first needs its statement, which is after the subclass constructor has set its fields.
        adapter = new EntityInsertionAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return Connection.this.createQuery();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                Connection.this.bind(statement, entity);
            }
        };
    }

    /**
     * Returns the new row id, or -1 when no row was inserted, such as a row skipped by INSERT OR
     * IGNORE.
     */
    public final long insert(Object entity) {
        return adapter.insertAndReturnId(entity);
    }

    protected abstract String createQuery();

    protected abstract void bind(SupportSQLiteStatement statement, Object entity);
}
