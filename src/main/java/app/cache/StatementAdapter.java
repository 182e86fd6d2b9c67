/*
 * Updates a playlist row. The query is fixed, and bind reuses TableAdapter.bindPlaylist, so the
 * insert and the update share one column order.
 */
package app.cache;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import adapters.TableAdapter;
import app.transfer.TransferRecord;

/** The playlist DAO's Room update adapter (Room's generated form): kind 1 updates a playlist row by its id. */
public final class StatementAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final Object owner;
    public final int kind;

    public StatementAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Positions 1 to 5 set name through createdAt, and the sixth binding, lastAccess, lands in
        // the WHERE clause. For example, a record with lastAccess 42 updates only the rows whose
        // lastAccess is 42.
        return "UPDATE TransferRecord SET name = ?, description = ?, url = ?, timeoutMillis = ?, createdAt = ?"
                + " WHERE lastAccess = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        TableAdapter.bindPlaylist(statement, (TransferRecord) value);
    }
}
