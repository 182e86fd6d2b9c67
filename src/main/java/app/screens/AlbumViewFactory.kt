/*
 * Creates one album-screen object on demand, chosen by the index given at construction: index 0
 * gives a native-ad observer wired to the activity's ad view and both parsed ad configs, and any
 * other index inflates a new playlist-details binding.
 */
package app.screens

import app.ads.config.AdConfigParser
import app.ads.tracking.NativeAdLifecycleObserver
import app.ui.binding.PlaylistDetailsBinding
import com.renvavik.bliss.activity.AlbumActivity

/**
 * Lazy factories of the album screen (0: the native ad, otherwise: the screen binding).
 */
internal class AlbumViewFactory(
    private val activity: AlbumActivity,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> NativeAdLifecycleObserver(activity).apply {
            activity.getBinding().nativeAdView.also { setAdView(it) }
            AdConfigParser.primaryAdConfig().also { setPrimaryAd(it) }
            AdConfigParser.currentAdConfig().also { setCurrentAd(it) }
        }
        else -> PlaylistDetailsBinding.inflate(activity.layoutInflater)
    }
}
