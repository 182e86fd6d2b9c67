/*
 * Passes the database, the shadow-table map, the view-to-table map and the table names straight to
 * Room's tracker, which watches those tables for changes.
 */
package database;

import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

/** Room's InvalidationTracker under the name the given _Impl classes use. */
public final class InvalidationTracker extends androidx.room.InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables,
            Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTables, viewTables, tableNames);
    }
}
