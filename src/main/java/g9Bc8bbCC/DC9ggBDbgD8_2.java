package g9Bc8bbCC;

/** androidx.room.RoomDatabase under its obfuscated name, with the transaction calls under theirs. */
public abstract class DC9ggBDbgD8_2 extends database.Connection {
    public final void GcBcgbc() { assertNotSuspendingTransaction(); }
    public final void bCgBbBBg() { beginTransaction(); }
    public final void g9G8bcG9gc() { setTransactionSuccessful(); }
    public final void cGC89Gg89() { endTransaction(); }
}
