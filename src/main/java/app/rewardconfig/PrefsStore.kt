/*
 * Keeps app settings in the default MMKV store, opened on first use: install, launch and session
 * times, playlist ids, language, device token, play mode and an analytics flag, each under a key
 * from StringCipher. It also holds a pending purchase amount and currency. reportPendingRevenue
 * logs them as a Facebook purchase only when both are set and the SDK is initialized, then clears
 * them, so a purchase saved earlier is sent once AppSupport.initFromConfig finishes setup.
 */
package app.rewardconfig

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.renvavik.bliss.BlissApp
import com.tencent.mmkv.MMKV
import crypto.StringCipher
import java.math.BigDecimal
import java.util.Currency

object PrefsStore {

    /**
     * The lazy is synchronized, so the store opens once even with concurrent first access;
     * MMKV.initialize must have run before then.
     */
    val prefsLazy: Lazy<MMKV> =
        lazy { MMKV.defaultMMKV() }

    @get:JvmName("prefsValue") val prefs: MMKV get() = prefsLazy.value

    /**
     * A missing key reads as 0, as with the other long getters.
     */
    fun getInstallTime(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getFirstLaunchTime(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getSessionStart(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    /** The id of the playlist that is the player's queue. */
    fun playlistId(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun setPlaylistId(id: Long) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), id)
    }

    /** The id of the built-in favourites playlist. */
    fun favoritesId(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    /** The saved language code. */
    @JvmStatic fun getLanguageCode(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun setLanguageCode(code: String?) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), code)
    }

    fun getDeviceToken(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    /**
     * A missing key reads as 0.0, which reportPendingRevenue treats as nothing pending.
     */
    @JvmStatic fun getPendingRevenue(): Double = prefs.decodeDouble(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    @JvmStatic fun setPendingRevenue(v: Double) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), v)
    }

    fun getPendingCurrency(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    @JvmStatic fun setPendingCurrency(code: String?) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), code)
    }

    /** The play mode: 0 list loop, 1 shuffle, 2 single. */
    @JvmStatic fun getPlayMode(): Int = prefs.decodeInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    @JvmStatic fun setPlayMode(mode: Int) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), mode)
    }

    /**
     * Reads as true until something stores false.
     */
    fun isAnalyticsEnabled(): Boolean = prefs.decodeBool(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), true)

    // Logs a stored purchase once the Facebook SDK is ready, then clears it.
    fun reportPendingRevenue() {
        // A missing amount, a missing currency or an unready SDK leaves both values stored for a
        // later call.
        if (getPendingRevenue() <= 0.0) return
        val code = getPendingCurrency()
        if (code.isNullOrEmpty()) return
        if (!FacebookSdk.isInitialized()) return

        // Currency.getInstance throws IllegalArgumentException on an unknown code; from
        // initFromConfig this is caught and printed, and the values stay stored.
        AppEventsLogger.newLogger(BlissApp.instance)
            .logPurchase(BigDecimal.valueOf(getPendingRevenue()), Currency.getInstance(getPendingCurrency()))
        // Clearing only after logging means 4.99 with USD is logged once and then reset to 0.0 and
        // null.
        setPendingRevenue(0.0)
        setPendingCurrency(null)
    }

    /**
     * Exposes the raw store, for keys this object has no accessor for.
     */
    @JvmStatic
    fun getPrefs(): MMKV = prefs

    /** The store itself, for the flag setters. */
    @JvmStatic
    fun getInstance(): PrefsStore = this

    /**
     * Uses the caller's key as given, unlike the other setters, which take their keys from
     * StringCipher.
     */
    fun setBoolean(key: String, value: Boolean) {
        prefs.encode(key, value)
    }

    /** The id of the other built-in playlist. */
    fun defaultId(): Long = getInstallTime()
}
