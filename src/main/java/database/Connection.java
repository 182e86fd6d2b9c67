/*
 * Turns Room's hooks into the app's abstract forms. When Room calls createOpenHelper,
 * getAutoMigrations or getRequiredTypeConverters, each hook wraps or copies its argument and calls
 * the matching method that a subclass writes. onOpened runs when the open-helper delegate reports
 * an opened file.
 */
package database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * androidx.room.RoomDatabase under the name the app's databases extend: hands Room's generated-code hooks on to the
 * forms that the given _Impl classes write (createOpenHelper(Configuration), getMigrations, getDaoMappings).
 */
public abstract class Connection extends RoomDatabase {

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return createOpenHelper(new Configuration(config));
    }

    public abstract helper.ColumnUtils createOpenHelper(Configuration configuration);

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // Copies the spec map into a LinkedHashMap, which keeps Room's iteration order and has the
        // type the subclass's method declares.
        return getMigrations(new LinkedHashMap<>(specs));
    }

    public abstract List getMigrations(LinkedHashMap autoMigrationSpecs);

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return getDaoMappings();
    }

    public abstract Map getDaoMappings();

    /** What Room's generated delegate does once the database is open. */
    public void onOpened(SupportSQLiteDatabase db) {
        // Keeps the open file in RoomDatabase's mDatabase field, which isOpen checks. It then
        // starts the invalidation tracker on that file so table changes reach observers. Both
        // steps run on every open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        throw new UnsupportedOperationException("clearAllTables");
    }
}
