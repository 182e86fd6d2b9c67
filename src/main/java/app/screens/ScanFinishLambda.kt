/*
 * Serves the scan finish screen according to index. Index 0 builds a native ad observer on the
 * screen's ad view, and index 1 inflates and binds the layout by hand. Index 2 closes the screen;
 * any other index loads the queue or requests playback, then opens the player and closes. The
 * observer gets the splash entry as its current ad, a list of the prefs and splash entries, and
 * the prefs entry as its primary ad.
 */
package app.screens

import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdsConfig
import app.ads.tracking.EncodedJsonCache
import app.ads.tracking.NativeAdLifecycleObserver
import app.functions.NullaryCallback
import app.playback.PlaybackController
import app.rewardconfig.PrefsStore
import app.scan.ScanSource
import app.scan.loadQueue
import app.ui.binding.AppTitleBarBinding
import app.ui.binding.ScanFinishBinding
import app.views.ViewLookup
import com.melody.player.offline.R
import com.renvavik.bliss.activity.PlayerActivity
import com.renvavik.bliss.activity.ScanFinishActivity
import com.renvavik.bliss.view.NativeAdView
import coroutines2.StringDecoder

internal class ScanFinishLambda(
    private val activity: ScanFinishActivity,
    private val index: Int
) : NullaryCallback {
    override fun invoke(): Any {
        when (index) {
        0 -> {
            // The ad entries are set inside apply before the ad view is attached, so the observer
            // already holds them when it receives the view.
            val observer = NativeAdLifecycleObserver(activity).apply {
                setCurrentAd(EncodedJsonCache.splash)
                setAdList(
                    arrayListOf(
                        EncodedJsonCache.prefs, EncodedJsonCache.splash
                    )
                )
                setPrimaryAd(EncodedJsonCache.prefs)
            }
            observer.setAdView((activity.createBinding() as ScanFinishBinding).nativeAdView)
            return observer
        }
        1 -> {
            // Binds every required child view; the id of the first missing one ends up in the error
            val view = activity.layoutInflater.inflate(R.layout.ac_scan_finish_layout, null, false)
            // missingId moves forward just before each lookup, so when a lookup returns null it
            // holds that view's id. For example, if count_text is absent, the error names
            // count_text.
            var missingId = R.id.app_title_layout
            val titleLayout = ViewLookup.findChildView(R.id.app_title_layout, view)
            if (titleLayout != null) {
                val titleBinding = AppTitleBarBinding.bind(titleLayout)
                missingId = R.id.count_text
                val countText = ViewLookup.findChildView(R.id.count_text, view) as TextView?
                if (countText != null) {
                    missingId = R.id.finish_image
                    // The finish image is only checked for presence; it is not passed into the
                    // binding.
                    if ((ViewLookup.findChildView(R.id.finish_image, view) as ImageView?) != null) {
                        missingId = R.id.home_button
                        val homeButton = ViewLookup.findChildView(R.id.home_button, view) as TextView?
                        if (homeButton != null) {
                            missingId = R.id.native_ad_view
                            val nativeAdView = ViewLookup.findChildView(R.id.native_ad_view, view) as NativeAdView?
                            if (nativeAdView != null) {
                                missingId = R.id.play_now_button
                                val playNowButton = ViewLookup.findChildView(R.id.play_now_button, view) as TextView?
                                if (playNowButton != null) {
                                    missingId = R.id.play_now_layout
                                    val playNowLayout = ViewLookup.findChildView(R.id.play_now_layout, view) as FrameLayout?
                                    if (playNowLayout != null) {
                                        return ScanFinishBinding(
                                            view as ConstraintLayout,
                                            titleBinding,
                                            countText,
                                            homeButton,
                                            nativeAdView,
                                            playNowButton,
                                            playNowLayout
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The id is turned into its full resource name and appended to a decoded message
            // prefix.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName
            )
        }
        // Every index other than 0 and 1 goes to proceed, which branches on index again.
        2 -> proceed()
        else -> proceed()
        }
        return Unit
    }
    private fun proceed() {
        when (index) {
        2 -> activity.finish()
        else -> {
            // When the session start differs from the install time, the queue is loaded for that
            // session start with the default source. Otherwise a broadcast is sent, but only if
            // nothing is playing.
            if (PrefsStore.getSessionStart() != PrefsStore.getInstallTime()) {
                AdsConfig.getInstance().loadQueue(
                    PrefsStore.getSessionStart(), ScanSource.DEFAULT
                )
            } else {
                if (!PlaybackController.getViewModel().isPlaying()) {
                    this.activity.sendBroadcast(Intent(StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )))
                }
            }
            // Both paths then open the player and finish this screen, so it is removed from the
            // back stack.
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
            activity.finish()
        }
    }
    }
}
