/*
 * Stores ad records and reads and deletes them for upload. insertAdapter writes one record's
 * revenue, timestamp, status and currency, pending reads every row ordered by recordId, and delete
 * removes given rows by recordId inside one transaction.
 */
package report;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import ads.report.AdRecord;

import java.util.ArrayList;
import java.util.List;

/** The DAO of AdDataDb's ad_record table. */
public final class UploadSession {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AdRecord> insertAdapter;

    public UploadSession(RoomDatabase database) {
        this.database = database;
        // The adapter's insert calls bind once per record, reusing the compiled statement.
        this.insertAdapter = new EntityInsertionAdapter<AdRecord>(database) {
            @Override
            protected String createQuery() {
                return "INSERT INTO ad_record (revenue, timestamp, status, currency) VALUES (?, ?, ?, ?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AdRecord record) {
                statement.bindLong(1, record.revenue);
                statement.bindLong(2, record.timestamp);
                statement.bindLong(3, record.status);
                // A null currency makes this bind throw, since bindString takes no null.
                statement.bindString(4, record.currency);
            }
        };
    }

    /** The records not yet taken by the server, oldest first. */
    public List<AdRecord> pending() {
        // Takes 0 arguments. The column order here fixes the cursor indexes read below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT recordId, revenue, timestamp, status, currency FROM ad_record ORDER BY recordId", 0);
        List<AdRecord> records = new ArrayList<>();
        // The cursor closes through try-with-resources, and the query goes back to Room's pool in
        // finally, even when reading throws.
        try (Cursor cursor = database.query(query)) {
            while (cursor.moveToNext()) {
                // Indexes follow the SELECT: 0 recordId, 1 revenue, 2 timestamp, 3 status, 4
                // currency. recordId is passed last to the constructor.
                records.add(new AdRecord(cursor.getLong(1), cursor.getLong(2), cursor.getLong(3),
                        cursor.getString(4), cursor.getLong(0)));
            }
        } finally {
            query.release();
        }
        // An empty table gives an empty list.
        return records;
    }

    /** Removes the records that the server took. */
    public void delete(List<AdRecord> records) {
        // One transaction makes the deletes happen all together or not at all. An id that is no
        // longer there deletes nothing and raises no error.
        database.runInTransaction(() -> {
            // Compiled once and rebound for each record.
            SupportSQLiteStatement statement = database.compileStatement("DELETE FROM ad_record WHERE recordId = ?");
            for (AdRecord record : records) {
                statement.bindLong(1, record.recordId);
                statement.executeUpdateDelete();
            }
        });
    }
}
