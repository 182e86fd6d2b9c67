package app.ads.tracking

import android.util.Base64
import app.rewardconfig.AdFlagStore
import coroutines2.StringDecoder
import initializers.CacheKeys
import org.json.JSONObject
import placement.AdItem

/**
 * Reads a Base64-encoded JSON config and decides from the entry for [key] whether an ad may show.
 */
class EncodedJsonCache(key: String) : InterstitialConfig(key), AdItem {
    companion object {
        @JvmField
        val prefsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.PREFS)

        @JvmField
        val adKeyLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.AD_KEY)

        @JvmField
        val timeoutLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.TIMEOUT)

        @JvmField
        val versionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.VERSION)

        @JvmField
        val idLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.ID)

        @JvmField
        val urlLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.URL)

        @JvmField
        val tagLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.TAG)

        @JvmField
        val contextLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.CONTEXT)

        @JvmField
        val jsonLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.JSON)

        @JvmField
        val enabledLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.ENABLED)

        @JvmField
        val sizeLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.SIZE)

        // Other names the screens use: the native placement after the splash screen, and the scan result
        // screen's native (prefs) and interstitial (splash) placements, which the scanning screen preloads
        @JvmField
        val secondaryAdLazy = timeoutLazy

        val prefs: EncodedJsonCache get() = urlLazy.value

        val splash: EncodedJsonCache get() = tagLazy.value
    }

    // Value read for [key]; empty until it has been loaded
    @JvmField
    var cachedValue: String = ""

    /**
     * Looks up the configured value for [key] and decides from it, and in some cases from
     * [AdFlagStore], whether the placement is switched off (true: it gets no ad). Any other value switches it off.
     */
    override fun isDisabled(): Boolean {
        val layoutType = if (cachedValue.length > 0) {
            cachedValue
        } else {
            var raw = settings.RemoteSettings.getInstance()
                .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Fall back to a default config when nothing is stored
            if (raw.length == 0) {
                raw = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            if (raw.length == 0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                try {
                    val decoded = Base64.decode(raw, Base64.NO_WRAP)
                    val jsonStr = String(decoded, Charsets.UTF_8)
                    val root = JSONObject(jsonStr)
                    val opt = root.optJSONObject(key)
                    if (opt == null) {
                        val empty = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        cachedValue = empty
                        empty
                    } else {
                        val layoutKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val type = opt.getString(layoutKey)
                        cachedValue = type
                        type
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }

        when (layoutType) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                return !AdFlagStore.isEnabled()
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                return false
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                return false
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                return AdFlagStore.isEnabled()
            }
            else -> {
                return true
            }
        }
    }
}
