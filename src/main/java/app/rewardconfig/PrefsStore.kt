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

    val prefs: MMKV get() = prefsLazy.value

    fun getInstallTime(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getFirstLaunchTime(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getSessionStart(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getLastPingTime(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun setLastPingTime(ts: Long) {
        prefs.cGC89Gg89(ts, StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
    }

    fun getLastOpenTime(): Long = prefs.decodeLong(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getSessionId(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getUserId(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun setUserId(id: String?) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), id)
    }

    fun getDeviceToken(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun getPendingRevenue(): Double = prefs.decodeDouble(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun setPendingRevenue(v: Double) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), v)
    }

    fun getCurrencyCode(): String? = prefs.decodeString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun setPendingCurrency(code: String?) {
        prefs.encode(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), code)
    }

    fun getRetryCount(): Int = prefs.decodeInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

    fun setRetryCount(count: Int) {
        prefs.B99gCc9BgG8CbGb(count, StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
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
}
