/*
 * Builds four EncodedJsonCache placements, each on its first request, and hands out that same
 * instance on every later call. The remaining functions are extra names that each return one of
 * the four, so state held in a placement is shared across all of its names.
 */
package adconfig

import app.ads.tracking.EncodedJsonCache

/** The ad placements beyond those in EncodedJsonCache's companion, each made once, and the names the screens take
 *  them by. Also named app.ads.config.AdConfigParser and app.ads.parse.AdConfigParser. */
object AdConfigParser {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one instance.
     */
    private val inbox by lazy { EncodedJsonCache("screen_interstitial") }
    private val inboxExtra by lazy { EncodedJsonCache("back_interstitial") }
    private val shared by lazy { EncodedJsonCache("splash_screen") }
    private val archive by lazy { EncodedJsonCache("native_card") }

    /** Interstitial of the inner screens (playlist, album, playlist details). */
    fun inboxItem(): EncodedJsonCache = inbox

    /** Interstitial shown on back press. */
    fun inboxExtraItem(): EncodedJsonCache = inboxExtra

    /** The splash screen's ad: app open, or interstitial when asked to prefer that pool. */
    fun sharedItem(): EncodedJsonCache = shared

    /** Native ad card of the inner screens. */
    fun archiveItem(): EncodedJsonCache = archive

    /**
     * current and inputAd both give the splash placement; the three primary names give the native
     * card, and the three current names give the inner-screen interstitial.
     */
    fun current(): EncodedJsonCache = sharedItem()

    fun inputAd(): EncodedJsonCache = sharedItem()

    fun playlistPrimaryAd(): EncodedJsonCache = archiveItem()

    fun primaryAdConfig(): EncodedJsonCache = archiveItem()

    fun primaryNativeAd(): EncodedJsonCache = archiveItem()

    fun playlistCurrentAd(): EncodedJsonCache = inboxItem()

    fun currentAdConfig(): EncodedJsonCache = inboxItem()

    fun currentNativeAd(): EncodedJsonCache = inboxItem()
}
