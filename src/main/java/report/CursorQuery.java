/*
 * Runs a query on the database and returns its cursor, which the caller must close.
 */
package report;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/** androidx.room.util.DBUtil.query (no copy, no cancellation) under the name the DAOs use. */
public final class CursorQuery {
    private CursorQuery() {}

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) { return DBUtil.query(db, query, false, null); }
}
