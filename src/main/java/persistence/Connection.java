/*
 * Short final wrappers around the database's transaction calls. Call begin, do the work, call
 * commit only once it succeeds, and call end in a finally block.
 */
package persistence;

/** androidx.room.RoomDatabase under the name the DAOs use (also storage.Connection and app.db.SqlDatabase): BlissDb extends it. */
public abstract class Connection extends app.connection.Connection {
    /**
     * Both only check that no suspending transaction is active on this thread.
     */
    public final void ensureReady() { assertNotSuspendingTransaction(); }
    public final void open() { assertNotSuspendingTransaction(); }
    public final void begin() { beginTransaction(); }
    public final void commit() { setTransactionSuccessful(); }
    public final void end() { endTransaction(); }
}
