/*
 * Unwraps the app's Configuration back to Room's DatabaseConfiguration and passes it, the delegate
 * and both schema hashes to RoomOpenHelper.
 */
package database;

import androidx.room.RoomOpenHelper;

/** Room's RoomOpenHelper, built from the app's Configuration. */
public final class DatabaseConfig extends RoomOpenHelper {
    public DatabaseConfig(Configuration configuration, RoomOpenHelper.Delegate delegate, String identityHash,
            String legacyHash) {
        super(configuration.config, delegate, identityHash, legacyHash);
    }
}
