package app.rewardconfig

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.renvavik.bliss.BlissApp
import com.tencent.mmkv.MMKV
import crypto.StringCipher
import java.math.BigDecimal
import java.util.Currency

object PrefsStore {

    val prefsLazy: Lazy<MMKV> =
        lazy { MMKV.defaultMMKV() }

    @get:JvmName("prefsValue") val prefs: MMKV get() = prefsLazy.value

    fun getInstallTime(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getFirstLaunchTime(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getSessionStart(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getLastPingTime(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun setLastPingTime(ts: Long) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), ts)
    }

    fun getLastOpenTime(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    @JvmStatic fun getSessionId(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getUserId(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun setUserId(id: String?) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), id)
    }

    fun getDeviceToken(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    @JvmStatic fun getPendingRevenue(): Double = prefs.decodeDouble(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    @JvmStatic fun setPendingRevenue(v: Double) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), v)
    }

    fun getCurrencyCode(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    @JvmStatic fun setPendingCurrency(code: String?) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), code)
    }

    fun getRetryCount(): Int = prefs.decodeInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun setRetryCount(count: Int) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), count)
    }

    fun isAnalyticsEnabled(): Boolean = prefs.decodeBool(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), true)

    // Logs a stored purchase once the Facebook SDK is ready, then clears it.
    fun reportPendingRevenue() {
        if (getPendingRevenue() <= 0.0) return
        val code = getCurrencyCode()
        if (code.isNullOrEmpty()) return
        if (!FacebookSdk.isInitialized()) return

        AppEventsLogger.newLogger(BlissApp.instance)
            .logPurchase(BigDecimal.valueOf(getPendingRevenue()), Currency.getInstance(getCurrencyCode()))
        setPendingRevenue(0.0)
        setPendingCurrency(null)
    }

    @JvmStatic
    fun getPrefs(): MMKV = prefs

    /** The store itself, for the flag setters. */
    @JvmStatic
    fun getInstance(): PrefsStore = this

    fun setBoolean(key: String, value: Boolean) {
        prefs.encode(key, value)
    }

    // One setting under several names, as the callers read it.

    /** The play mode: 0 list loop, 1 shuffle, 2 single (kept under the retry count's key). */
    @JvmStatic
    fun getPlayMode(): Int = getRetryCount()

    @JvmStatic
    fun setPlayMode(mode: Int) = setRetryCount(mode)

    fun repeatMode(): Int = getPlayMode()

    fun getUserToken(): Int = getPlayMode()

    @JvmStatic
    fun getPlaybackSettings(): Int = getPlayMode()

    /** The id of the playlist that is the player's queue. */
    fun playlistId(): Long = getLastPingTime()

    fun setPlaylistId(id: Long) = setLastPingTime(id)

    fun getPlayingId(): Long = playlistId()

    /** The ids of the two built-in playlists. */
    fun defaultId(): Long = getInstallTime()

    fun currentId(): Long = getLastOpenTime()

    /** The saved language code. */
    fun storedCode(): String? = getSessionId()
}
