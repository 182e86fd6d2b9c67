/*
 * Each call builds a fresh Room database on the file bliss.db with the app instance as context.
 * The lambda itself caches nothing.
 */
package factory

import androidx.room.Room
import com.renvavik.bliss.BlissApp
import com.renvavik.bliss.audio.db.BlissDb

// The initializer of BlissDb.lazyInstance: the app's Room database, built through Room's runtime from BlissDb_Impl.
object CacheKeys {
    @JvmField
    val INSTANCE: () -> BlissDb = { Room.databaseBuilder(BlissApp.instance, BlissDb::class.java, "bliss.db").build() }
}
