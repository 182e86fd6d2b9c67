/*
 * Base for delete and update adapters. Room calls the protected bind with its raw statement, which
 * is wrapped and passed to the subclass's public bind, and the subclass also supplies the SQL.
 */
package persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import sqlite.DatabaseTransaction;

/** androidx.room.EntityDeletionOrUpdateAdapter under the name the DAOs use. */
public abstract class EventStore extends EntityDeletionOrUpdateAdapter<Object> {
    public EventStore(RoomDatabase db, int unused) { super(db); }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object value) { bind(new DatabaseTransaction(statement), value); }

    public abstract void bind(DatabaseTransaction statement, Object value);

    @Override
    public abstract String createQuery();
}
