package BdgGGDDbgBgdd;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/** DBUtil.query under its obfuscated name. */
public final class gbdDc_2 {
    private gbdDc_2() {}

    public static Cursor GDb9(RoomDatabase db, SupportSQLiteQuery query) { return report.CursorQuery.query(db, query); }
}
