/*
 * Looks a column up by name. A missing column throws IllegalArgumentException instead of giving
 * back -1.
 */
package cursors;

import android.database.Cursor;

/** Column lookups of the DAOs: the column's index, failing when the cursor lacks it. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static int columnIndex(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
