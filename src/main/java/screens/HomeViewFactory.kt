/*
 * One class serves two lazies, chosen by index. Any index other than 0, whether 1, 2 or -1,
 * inflates the binding. Each call makes a new object.
 */
package screens

import app.ads.config.AdConfigParser
import app.ads.tracking.NativeAdLifecycleObserver
import app.ui.binding.BottomNavBinding
import com.renvavik.bliss.activity.HomeActivity

// Lazy initializers of the home screen: 0 = its ad observer (the interstitial gate of the tiles), else = its binding.
class HomeViewFactory(private val activity: HomeActivity, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> NativeAdLifecycleObserver(activity).apply { setCurrentAd(AdConfigParser.currentAdConfig()) }
        else -> BottomNavBinding.inflate(activity.layoutInflater)
    }
}
