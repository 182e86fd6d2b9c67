/*
 * Reads the stored ad flag on every call, so a newly stored value takes effect at once.
 */
package app.rewardconfig

/** The app's ad flag, a setting that remote config would set (off unless stored); isFlagSet is its other name. */
object AdFlagStore {

    const val KEY = "ad_flag"

    @JvmStatic
    fun isEnabled(): Boolean = PrefsStore.prefs.decodeBool(KEY, false)

    @JvmStatic
    fun isFlagSet(): Boolean = isEnabled()
}
