/*
 * Acts as a zero-argument callback for the scan input screen, and its role depends on the index.
 * Index 0 creates a NativeAdLifecycleObserver holding one cached current ad and a one-item ad
 * list. Index 1 inflates the scan input layout into a ToolbarItemBinding. Any other index runs
 * runAction() and returns the shared CoroutineResult marker. In runAction, index 2 starts
 * ScanningActivity and finishes the input screen. Other indices ask the activity's lifecycle
 * observer to show its current ad, passing a new index-2 action as the callback.
 */
package app.screens

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.tracking.EncodedJsonCache
import app.ads.tracking.NativeAdLifecycleObserver
import app.functions.NullaryCallback
import app.notification.AdItem
import app.ui.binding.AppTitleBarBinding
import app.ui.binding.ToolbarItemBinding
import app.ui.views.ChildViews
import com.melody.player.offline.R
import com.renvavik.bliss.activity.ScanInputActivity
import com.renvavik.bliss.activity.ScanningActivity
import coroutines2.CoroutineResult
import coroutines2.Strings
import kotlin.jvm.internal.Lambda

class ScanInputAction(val activity: ScanInputActivity, val index: Int)
    : Lambda<Any>(0), NullaryCallback {

    // index 0 builds the ad observer, 1 inflates the screen binding, any other value runs runAction()
    override fun invoke(): Any {
        val marker = CoroutineResult.INSTANCE
        val trigger = activity
        when (index) {
            0 -> {
                // This observer gets the activity as owner plus a current ad and an ad list, but
                // no ad view or primary ad, unlike the playlist screen.
                val lifecycleObserver = NativeAdLifecycleObserver(trigger)

                lifecycleObserver.setCurrentAd(EncodedJsonCache.versionLazy.value)
                lifecycleObserver.setAdList(
                    arrayListOf(*arrayOf<AdItem>(EncodedJsonCache.idLazy.value))
                )

                return lifecycleObserver
            }
            1 -> {
                val binding: ToolbarItemBinding = run {
                    val layoutInflater = trigger.getLayoutInflater()
                    val inflate = layoutInflater.inflate(R.layout.ac_scan_input_layout, null, false)
                    val id = R.id.app_title_layout
                    // A missing required child throws NullPointerException whose message ends with
                    // that view's resource name, and the first one missing stops the build.
                    val findViewById = ChildViews.findChildViewById(id, inflate)
                        ?: throw NullPointerException(
                            Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + inflate.getResources().getResourceName(id)
                        )
                    val titleBinding = AppTitleBarBinding.bind(findViewById)
                    val id3 = R.id.scan_image
                    // The scan image is only checked to exist and is not stored in the binding.
                    if (ChildViews.findChildViewById(id3, inflate) as ImageView? == null) {
                        throw NullPointerException(
                            Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + inflate.getResources()
                                .getResourceName(id3)
                        )
                    }
                    val id2 = R.id.start_scan_button
                    val startScanButton = ChildViews.findChildViewById(id2, inflate) as TextView?
                        ?: throw NullPointerException(
                            Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + inflate.getResources()
                                .getResourceName(id2)
                        )
                    // The root cast to ConstraintLayout throws ClassCastException if the layout
                    // root has another type.
                    ToolbarItemBinding(
                        inflate as ConstraintLayout,
                        titleBinding,
                        startScanButton
                    )

                }
                Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf())

                return binding
            }
            2 -> {
                runAction()
                return marker
            }
            else -> {
                runAction()
                return marker
            }
        }
    }


    /**
     * Indices 0 and 1 do not reach here through invoke(). Called directly, they take the else
     * branch and show the ad.
     */
    fun runAction() {
        when (index) {
            2 -> {
                val intent = Intent(activity, ScanningActivity::class.java)
                activity.startActivity(intent)
                // The input screen finishes right after starting the scan screen, so Back from
                // scanning does not return to it.
                activity.finish()
                return
            }
            else -> {
                // A fresh index-2 instance is the callback here, so on this path the scan screen
                // opens only if the observer invokes it.
                activity.lifecycleObserver.showCurrentAd(ScanInputAction(activity, 2))
                return
            }
        }
    }
}
