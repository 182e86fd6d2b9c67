/*
 * Inserts one of two row types through the Connection base. createQuery and bind both branch on
 * kind: 8 picks the TransferRecord statement, and any other value picks the TimingInfo one.
 * bindPlaylist is public and static so that the update adapter binds in the same column order.
 */
package adapters;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.transfer.TimingInfo;
import app.transfer.TransferRecord;

/** The DAOs' Room insertion adapters (Room's generated form): kind 8 inserts a playlist, kind 9 a playlist entry. */
public final class TableAdapter extends app.db.Connection {
    public final Object owner;
    public final int kind;

    public TableAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 8) {
            // nullif stores a lastAccess of 0 as NULL, so 0 means no value; any other number is
            // stored as given.
            return "INSERT INTO TransferRecord (name, description, url, timeoutMillis, createdAt, lastAccess)"
                    + " VALUES (?,?,?,?,?,nullif(?,0))";
        }
        // OR IGNORE skips a row that conflicts with an existing one without raising an error, and
        // insert then returns -1 instead of a row id.
        return "INSERT OR IGNORE INTO TimingInfo (startMillis, endMillis, elapsedMillis) VALUES (?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        if (kind == 8) {
            bindPlaylist(statement, (TransferRecord) value);
            return;
        }
        // The cast throws ClassCastException if the value's type does not match the kind.
        TimingInfo row = (TimingInfo) value;
        statement.bindLong(1, row.startMillis);
        statement.bindLong(2, row.endMillis);
        statement.bindLong(3, row.elapsedMillis);
    }

    /** Binds a playlist row's columns, its id last (the insert and the update take them in this order). */
    public static void bindPlaylist(SupportSQLiteStatement statement, TransferRecord row) {
        statement.bindString(1, row.name);
        statement.bindString(2, row.description);
        if (row.url == null) statement.bindNull(3); else statement.bindString(3, row.url);
        statement.bindLong(4, row.timeoutMillis);
        statement.bindLong(5, row.createdAt);
        statement.bindLong(6, row.lastAccess);
    }
}
