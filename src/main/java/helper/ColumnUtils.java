/*
 * Forwards each open-helper call unchanged to the factory-built helper, including the database
 * name, write-ahead logging, the readable and writable handles, and close. Getting a database may
 * create or upgrade the file, so those calls belong off the main thread.
 */
package helper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** The SupportSQLiteOpenHelper that the given _Impl classes hand to Room. */
public final class ColumnUtils implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper helper;

    public ColumnUtils(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }
}
