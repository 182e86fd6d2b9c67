package g9Bc8bbCC;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/** androidx.room.EntityInsertionAdapter under its obfuscated name; B99gCc9BgG8CbGb is insertAndReturnId. */
public abstract class DbDGgG8_2 extends EntityInsertionAdapter<Object> {
    public DbDGgG8_2(RoomDatabase db) { super(db); }

    public final long B99gCc9BgG8CbGb(Object entity) { return insertAndReturnId(entity); }
}
