/*
 * Same index rule as the home factory: 0 builds the native ad observer, tied to the binding's ad
 * view and given both ad configs, and any other index inflates the binding.
 */
package screens

import app.ads.config.AdConfigParser
import app.ads.tracking.NativeAdLifecycleObserver
import app.ui.binding.PlaylistDetailsBinding
import com.renvavik.bliss.activity.SingerActivity

// Lazy initializers of the singer screen, as AlbumViewFactory for albums: 0 = native ad observer, else = its binding.
class SingerLambda(private val activity: SingerActivity, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> NativeAdLifecycleObserver(activity).apply {
            setAdView(activity.binding.nativeAdView)
            setPrimaryAd(AdConfigParser.primaryAdConfig())
            setCurrentAd(AdConfigParser.currentAdConfig())
        }
        else -> PlaylistDetailsBinding.inflate(activity.layoutInflater)
    }
}
