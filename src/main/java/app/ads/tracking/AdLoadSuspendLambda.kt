/*
 * Runs as a coroutine body that pauses, then on the main thread logs the placement's key and has
 * UploadSession load the ad, passing an AdViewCallback that binds a non-null result into adView
 * and shows it.
 */
package app.ads.tracking

import app.rewardconfig.AdAnalyticsHelper
import com.renvavik.bliss.view.NativeAdView
import coroutines2.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import placement.AdItem

/**
 * Waits briefly, then on the main thread logs the ad key and loads the ad into [adView].
 */
class AdLoadSuspendLambda(
    private val placement: AdItem,
    private val adView: NativeAdView,
    private val observer: EventUploader,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(210L)
        withContext(Dispatchers.Main) {
            // The cast requires placement to be an EncodedJsonCache; any other AdItem throws
            // ClassCastException.
            AdAnalyticsHelper.log(
                null,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (placement as EncodedJsonCache).key
            )
            // A null result is dropped by the callback, so nothing is shown.
            UploadSession.load(placement, false, AdViewCallback(adView, placement, observer))
        }
    }
}
