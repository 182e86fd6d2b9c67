/*
 * Runs every load on the main dispatcher, so each loadAd call starts on the main thread. Ad units
 * are tried one after another, never in parallel.
 */
package ads

import app.ads.tracking.AdShowTracker
import config.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loading.LoadRequest
import kotlin.coroutines.Continuation

/**
 * A pool's load: tries the configured ad units in order until one gives an ad, keeps that ad in the pool and
 * hands it (or null) to the callback that waits for it.
 */
class UploadSession(
    private val config: AdConfig,
    private val cache: AdCache,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        var tracker: AdShowTracker? = null
        for (adUnitId in config.adUnitIds) {
            val request = LoadRequest(adUnitId)
            // The order of adUnitIds is the priority. With units A, B and C where B answers, C is
            // never asked; an empty list leaves tracker null.
            tracker = cache.loadAd(request) as AdShowTracker?
            if (tracker != null) break
        }
        // The attempt count drops once per pass, whether or not an ad came back.
        cache.loadAttempts--
        if (tracker != null) {
            synchronized(cache.cachedAds) { cache.cachedAds.add(tracker) }
        }
        // The callback is cleared before it runs, so it fires once, and a callback set from inside
        // it is kept.
        val waiting = cache.pendingCallback
        cache.pendingCallback = null
        waiting?.invoke(tracker)
        Unit
    }
}
