/*
 * Static access points to the application context, the lazily built database and a fresh settings
 * snapshot.
 */
package config

import android.content.Context
import app.rewardconfig.PrefsStore
import com.renvavik.bliss.BlissApp
import com.renvavik.bliss.audio.db.BlissDb

/** The app's context, database and start-up settings, under the name these callers use. */
object AdsConfig {

    /** Values that remote config would set, read from the app's settings, with the defaults of the normal path. */
    class StartConfig(@JvmField val skipConsent: Boolean, @JvmField val navigationLevel: Int)

    @JvmStatic
    fun app(): Context = BlissApp.appContext()

    /**
     * The first read of the lazy value builds the database, and later calls return that same
     * instance.
     */
    @JvmStatic
    fun instance(): BlissDb = BlissDb.lazyInstance.value

    @JvmStatic
    val database: BlissDb get() = instance()

    /**
     * Each call makes a new snapshot, so a changed setting is seen on the next call. Missing keys
     * give no consent skip and level 1.
     */
    @JvmStatic
    fun current(): StartConfig = StartConfig(
        PrefsStore.prefs.decodeBool("skip_consent", false),
        PrefsStore.prefs.decodeInt("navigation_level", 1)
    )
}
