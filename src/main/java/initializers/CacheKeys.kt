/*
 * Each field is a lambda that builds a new EncodedJsonCache for one fixed placement string
 * whenever it runs. Nothing is cached here, so keeping one instance per placement is left to
 * whoever holds the lambda. The field names do not describe the placements; TIMEOUT, for example,
 * builds language_native.
 */
package initializers

import app.ads.tracking.EncodedJsonCache

// The initializers of the ad placements in EncodedJsonCache's companion: each is the placement of its config key.
object CacheKeys {
    @JvmField
    val PREFS: () -> EncodedJsonCache = { EncodedJsonCache("unrouted_prefs") }

    @JvmField
    val AD_KEY: () -> EncodedJsonCache = { EncodedJsonCache("language_interstitial") }

    @JvmField
    val TIMEOUT: () -> EncodedJsonCache = { EncodedJsonCache("language_native") }

    @JvmField
    val VERSION: () -> EncodedJsonCache = { EncodedJsonCache("scan_input_interstitial") }

    @JvmField
    val ID: () -> EncodedJsonCache = { EncodedJsonCache("scanning_interstitial") }

    @JvmField
    val URL: () -> EncodedJsonCache = { EncodedJsonCache("scan_finish_native") }

    @JvmField
    val TAG: () -> EncodedJsonCache = { EncodedJsonCache("scan_finish_interstitial") }

    @JvmField
    val CONTEXT: () -> EncodedJsonCache = { EncodedJsonCache("unrouted_context") }

    @JvmField
    val JSON: () -> EncodedJsonCache = { EncodedJsonCache("unrouted_json") }

    @JvmField
    val ENABLED: () -> EncodedJsonCache = { EncodedJsonCache("unrouted_enabled") }

    @JvmField
    val SIZE: () -> EncodedJsonCache = { EncodedJsonCache("spare_interstitial") }
}
