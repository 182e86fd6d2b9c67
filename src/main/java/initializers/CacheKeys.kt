package initializers

import app.ads.tracking.EncodedJsonCache
import coroutines2.StringDecoder

// The initializers of the ad placements in EncodedJsonCache's companion: each is the placement of its config key.
object CacheKeys {
    @JvmField
    val PREFS: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

    @JvmField
    val AD_KEY: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

    @JvmField
    val TIMEOUT: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

    @JvmField
    val VERSION: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

    @JvmField
    val ID: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

    @JvmField
    val URL: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

    @JvmField
    val TAG: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

    @JvmField
    val CONTEXT: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

    @JvmField
    val JSON: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

    @JvmField
    val ENABLED: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

    @JvmField
    val SIZE: () -> EncodedJsonCache = { EncodedJsonCache(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
}
