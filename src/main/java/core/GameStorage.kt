/*
 * A single shared instance behind a private constructor, whose one method writes a Long time into
 * PrefsStore.prefs under the caller's key.
 */
package core

import app.rewardconfig.PrefsStore

/** The app's settings store ([PrefsStore]) under the name the advertising-info upload uses. */
class GameStorage private constructor() {

    /** Stores the time of the last advertising-info upload under [key]. */
    fun uploadAdInfoTs(time: Long, key: String) {
        PrefsStore.prefs.encode(key, time)
    }

    companion object {
        val gameStorage = GameStorage()
    }
}
