/*
 * A zero-argument callback for the scanning screen whose kind picks the job. Kind 0 builds a
 * native ad lifecycle observer set up from cached values, kinds 1 and 2 lead to the scan-finish
 * screen, and any other kind inflates the scanning layout into its view binding. Kind 2 does not
 * navigate itself: it posts a new kind-1 instance to the activity's lifecycle observer, and that
 * instance starts ScanFinishActivity with the scanned item count and then finishes the scanning
 * activity. The binding path looks up the required children in order and throws with the resource
 * name of the first one missing.
 */
package app.screens

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.tracking.EncodedJsonCache
import app.ads.tracking.NativeAdLifecycleObserver
import app.functions.NullaryCallback
import app.ui.binding.AppTitleBarBinding
import app.ui.binding.LottieItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.melody.player.offline.R
import com.renvavik.bliss.activity.ScanFinishActivity
import com.renvavik.bliss.activity.ScanningActivity
import coroutines2.Strings
import kotlin.jvm.internal.Lambda
import views.ViewFinder

class ScanningBinder(
    val activity: ScanningActivity,
    val kind: Int,
) : Lambda<Any>(0), NullaryCallback {
    /**
     * The return type is Any because the branches yield an observer, Unit from navigate, or a
     * binding, so callers cast to whatever their kind produces.
     */
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> NativeAdLifecycleObserver(this.activity).apply {
                // Reading value on the lazies starts their initialisation on first use.
                setCurrentAd(EncodedJsonCache.idLazy.value)
                // The ad list gets two entries, url then tag, in that order.
                setAdList(
                    arrayListOf(
                        *arrayOf(EncodedJsonCache.urlLazy.value, EncodedJsonCache.tagLazy.value),
                    ),
                )
            }
            1 -> navigate()
            2 -> navigate()
            else -> {
                // Inflated with no parent and without attaching, so the returned view is the
                // layout's own root, which is later cast to ConstraintLayout.
                val view = this.activity.layoutInflater.inflate(R.layout.ac_scanning_layout, null, false)
                // Id of the first required child that is missing, reported in the exception below
                var missingId = R.id.app_title_layout
                // Children are checked as title bar, count text, path text and then the scanning
                // animation. missingId is advanced before each lookup, so if path text is absent
                // the error names path_text even though the title and count were found.
                val appTitleView: View? = ViewFinder.findChildView(R.id.app_title_layout, view)
                if (appTitleView != null) {
                    val titleBinding = AppTitleBarBinding.bind(appTitleView)
                    missingId = R.id.count_text
                    val countText = ViewFinder.findChildView(R.id.count_text, view) as TextView?
                    if (countText != null) {
                        missingId = R.id.path_text
                        val pathText = ViewFinder.findChildView(R.id.path_text, view) as TextView?
                        if (pathText != null) {
                            missingId = R.id.scanning_image
                            val scanningImage = ViewFinder.findChildView(R.id.scanning_image, view) as LottieAnimationView?
                            if (scanningImage != null) {
                                val binding = LottieItemBinding(
                                    view as ConstraintLayout,
                                    titleBinding,
                                    countText,
                                    pathText,
                                    scanningImage,
                                )
                                // The decoded value is discarded, and only the binding is
                                // returned.
                                Strings.decode(byteArrayOf(), byteArrayOf())
                                return binding
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the id into its
                // full package:type/entry name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()) + resourceName)
            }
        }
    }

    /**
     * Only kind 1 navigates directly. Any other kind that reaches here posts a kind-1 binder
     * instead.
     */
    fun navigate() {
        when (this.kind) {
            1 -> {
                val intent = Intent(this.activity, ScanFinishActivity::class.java)
                    .putExtra(Strings.decode(byteArrayOf(), byteArrayOf()), this.activity.items.size)
                this.activity.startActivity(intent)
                // Finishing removes the scanning screen, so going back from the result does not
                // return to it.
                this.activity.finish()
            }
            // Hands a kind-1 instance to the lifecycle observer instead of navigating directly
            else -> this.activity.lifecycleObserver.post(ScanningBinder(this.activity, 1))
        }
    }
}
