/*
 * Supplies objects for the playlist details screen. Index 0 returns a native ad observer wired to
 * the binding's ad view and to the parser's primary and current ads; any other index returns a
 * newly inflated binding.
 */
package app.screens

import app.ads.parse.AdConfigParser
import app.ads.tracking.NativeAdLifecycleObserver
import app.functions.NullaryCallback
import app.ui.binding.PlaylistDetailsBinding
import com.renvavik.bliss.activity.PlaylistDetailsActivity

internal class PlaylistDetailsLambda(
    private val activity: PlaylistDetailsActivity,
    private val index: Int
) : NullaryCallback {
    override fun invoke(): Any {
        when (index) {
        0 -> {
            val observer = NativeAdLifecycleObserver(activity)
            observer.setAdView((activity.createBinding() as PlaylistDetailsBinding).nativeAdView)
            observer.setPrimaryAd(AdConfigParser.primaryNativeAd())
            observer.setCurrentAd(AdConfigParser.currentNativeAd())
            return observer
        }
        else -> {}
    }
        // Every index other than 0 reaches this line and gets a new binding on each call.
        return PlaylistDetailsBinding.inflate(activity.layoutInflater)
    }
}
