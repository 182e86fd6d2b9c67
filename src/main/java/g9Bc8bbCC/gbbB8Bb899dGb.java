package g9Bc8bbCC;

import androidx.room.RoomSQLiteQuery;

/** RoomSQLiteQuery.acquire under its obfuscated name (arguments swapped); gccD binds a value. */
public final class gbbB8Bb899dGb extends persistence.SqlStatement {
    private gbbB8Bb899dGb(RoomSQLiteQuery query) { super(query); }

    public static gbbB8Bb899dGb dGDCB8cg8dBgC(int argCount, String sql) { return new gbbB8Bb899dGb(RoomSQLiteQuery.acquire(sql, argCount)); }

    public void gccD(int index, long value) { query.bindLong(index, value); }
    public void gccD(int index, String value) { query.bindString(index, value); }
}
