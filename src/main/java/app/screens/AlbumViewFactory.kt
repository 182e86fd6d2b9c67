package app.screens

import app.ads.config.AdConfigParser
import app.ads.tracking.NativeAdLifecycleObserver
import app.ui.binding.PlaylistDetailsBinding
import com.renvavik.bliss.activity.AlbumActivity

/**
 * Ленивые фабрики экрана альбома (0 = нативная реклама, иначе = биндинг экрана).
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
