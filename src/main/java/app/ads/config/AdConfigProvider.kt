/*
 * getConfig returns the same lazily built back-press placement instance on every call.
 */
package app.ads.config

import app.ads.model.AdConfig

/** The placement of the interstitial shown on back press. */
object AdConfigProvider {
    @JvmStatic
    fun getConfig(): AdConfig = adconfig.AdConfigParser.inboxExtraItem()
}
