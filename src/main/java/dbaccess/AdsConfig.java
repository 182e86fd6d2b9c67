/*
 * Returns the shared database held lazily; the first call builds it, and later calls return that
 * same object.
 */
package dbaccess;

import com.renvavik.bliss.audio.db.BlissDb;

/** The app's database ({@link BlissDb}'s shared instance), under the name these callers use. */
public final class AdsConfig {
    private AdsConfig() {
    }

    public static BlissDb getDatabase() {
        return BlissDb.lazyInstance.getValue();
    }
}
