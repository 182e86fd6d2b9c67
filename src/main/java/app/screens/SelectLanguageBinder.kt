/*
 * A zero-argument callback for the language selection screen. Kind 0 builds a native ad lifecycle
 * observer from cached values and the activity's ad view, and any other kind inflates the
 * selection layout into its view binding. Kind 0 calls the activity's createBinding, so that
 * binding must already be available when the observer is built. The binding path walks the
 * required children in a fixed order and throws with the first missing child's resource name.
 */
package app.screens

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.tracking.EncodedJsonCache
import app.ads.tracking.NativeAdLifecycleObserver
import app.functions.NullaryCallback
import app.ui.binding.NativeAdListBinding
import com.melody.player.offline.R
import com.renvavik.bliss.activity.SelectLanguageActivity
import com.renvavik.bliss.view.NativeAdView
import coroutines2.Strings
import kotlin.jvm.internal.Lambda
import views.ViewFinder

class SelectLanguageBinder(
    val activity: SelectLanguageActivity,
    val kind: Int,
) : Lambda<Any>(0), NullaryCallback {
    override fun invoke(): Any {
        return when (this.kind) {
            // Both lazies are read through value, so their first use here starts their
            // initialisation.
            0 -> NativeAdLifecycleObserver(this.activity).apply {
                setPrimaryAd(EncodedJsonCache.timeoutLazy.value)
                setCurrentAd(EncodedJsonCache.adKeyLazy.value)
                // The ad view comes from createBinding's result cast to NativeAdListBinding, and
                // any other binding type makes the cast fail.
                setAdView((this@SelectLanguageBinder.activity.createBinding() as NativeAdListBinding).nativeAdView)
                // setAdList is called only when openedFrom equals 2. For any other value, for
                // example 1, the observer gets no ad list from this code.
                if (this@SelectLanguageBinder.activity.openedFrom == 2) {
                    setAdList(arrayListOf(*arrayOf(EncodedJsonCache.versionLazy.value)))
                }
            }
            else -> {
                // Inflated with no parent and without attaching, so the root itself is returned
                // and later cast to ConstraintLayout.
                val view = this.activity.layoutInflater.inflate(R.layout.ac_select_language_layout, null, false)
                // Id of the first required child that is missing, reported in the exception below
                var missingId = R.id.back_image
                // The order of checks is back image, native ad view, recycler view, status view,
                // confirm image and then title layout. If recycler_view is absent, missingId
                // already holds recycler_view when the chain stops.
                val backImage = ViewFinder.findChildView(R.id.back_image, view) as ImageView?
                if (backImage != null) {
                    missingId = R.id.native_ad_view
                    val nativeAdView = ViewFinder.findChildView(R.id.native_ad_view, view) as NativeAdView?
                    if (nativeAdView != null) {
                        missingId = R.id.recycler_view
                        val recyclerView = ViewFinder.findChildView(R.id.recycler_view, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.status_view
                            val statusView: View? = ViewFinder.findChildView(R.id.status_view, view)
                            if (statusView != null) {
                                missingId = R.id.sure_image
                                val sureImage = ViewFinder.findChildView(R.id.sure_image, view) as ImageView?
                                if (sureImage != null) {
                                    missingId = R.id.title_layout
                                    // The title layout is only checked for presence. It is not
                                    // passed to the binding, which receives the root plus five
                                    // children.
                                    if ((ViewFinder.findChildView(R.id.title_layout, view) as LinearLayout?) != null) {
                                        val binding = NativeAdListBinding(
                                            view as ConstraintLayout,
                                            backImage,
                                            nativeAdView,
                                            recyclerView,
                                            statusView,
                                            sureImage,
                                        )
                                        // The decoded value is discarded, and only the binding is
                                        // returned.
                                        Strings.decode(byteArrayOf(), byteArrayOf())
                                        return binding
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. The id is turned into its full
                // resource name for the exception message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()) + resourceName)
            }
        }
    }
}
