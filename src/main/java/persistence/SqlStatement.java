/*
 * Wraps a RoomSQLiteQuery so that DAOs can bind arguments and hand the query to Room. Arguments
 * are bound by index, starting at 1, before the query runs, and release is called once afterwards.
 */
package persistence;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** androidx.room.RoomSQLiteQuery under the name the DAOs use; create/prepare take (argCount, sql), swapped. */
public class SqlStatement implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    protected SqlStatement(RoomSQLiteQuery query) { this.query = query; }

    /**
     * acquire may hand back an object from Room's shared pool, so a statement must not be used
     * after release.
     */
    public static SqlStatement create(int argCount, String sql) { return new SqlStatement(RoomSQLiteQuery.acquire(sql, argCount)); }
    public static SqlStatement prepare(int argCount, String sql) { return create(argCount, sql); }

    public final void bindLong(int index, long value) { query.bindLong(index, value); }
    /**
     * Same as bindLong.
     */
    public final void bind(int index, long value) { query.bindLong(index, value); }
    public final void bindString(int index, String value) { query.bindString(index, value); }
    /**
     * Returns the underlying query to the pool; it may be handed to another caller afterwards.
     */
    public final void release() { query.release(); }

    @Override public String getSql() { return query.getSql(); }
    /**
     * Room calls this with the compiled statement to copy the bound arguments into it.
     */
    @Override public void bindTo(SupportSQLiteProgram statement) { query.bindTo(statement); }
    @Override public int getArgCount() { return query.getArgCount(); }
}
