/*
 * One shared reader for prefixed keys in the app's settings store; the constructor is private, so
 * getInstance is the only way to get it.
 */
package settings

import app.rewardconfig.PrefsStore

/** The values that remote config would set, read from the app's own settings store ("" when none is stored). */
class RemoteSettings private constructor() {

    fun getString(key: String): String = PrefsStore.prefs.decodeString(PREFIX + key, "") ?: ""

    companion object {
        const val PREFIX = "remote_"

        private val instance = RemoteSettings()

        @JvmStatic
        fun getInstance(): RemoteSettings = instance
    }
}
