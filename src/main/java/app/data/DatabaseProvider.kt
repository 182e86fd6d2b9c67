/*
 * database() reads the same lazy value on every call, so all callers share one instance.
 */
package app.data

import com.renvavik.bliss.audio.db.BlissDb

// The app's one database, as the option-dialog lambda asks for it (BlissDb.lazyInstance).
object DatabaseProvider {
    @JvmStatic
    fun database(): BlissDb = BlissDb.lazyInstance.value
}
