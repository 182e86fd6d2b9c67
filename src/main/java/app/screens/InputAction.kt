/*
 * Acts as a zero-argument callback for the input screen, and the index picks its role. Index 1
 * inflates the input layout into a ProgressBinding. Index 0, index 2 and any other value run
 * runAction() and return the shared CoroutineResult marker. In runAction, index 0 moves the
 * activity to its next screen, and index 2 looks up the input ad and proceeds with it. Any other
 * index marks ads active, hands a new index-2 action to a 15300 progress animation and asks the
 * view model to load the input ad.
 */
package app.screens

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.config.AdConfigParser
import app.ads.tracking.AdsConfig
import app.ads.tracking.ConversationCache
import app.ads.tracking.EncodedJsonCache
import app.functions.NullaryCallback
import app.notification.AdItem
import app.rewardconfig.PrefsStore
import app.ui.binding.ProgressBinding
import app.ui.views.ChildViews
import com.melody.player.offline.R
import com.renvavik.bliss.activity.InputActivity
import coroutines2.CoroutineResult
import app.bridge.MultiCallback
import coroutines2.Strings
import kotlin.jvm.internal.Lambda

class InputAction(val activity: InputActivity, val index: Int) : Lambda<Any>(0),
    NullaryCallback {

    // index 1 inflates the screen binding, any other value runs runAction()
    override fun invoke(): Any {
        // Every branch except index 1 returns this same marker object, so a caller can tell an
        // inflated binding from a finished action by its type.
        val marker = CoroutineResult.INSTANCE
        val trigger = activity
        when (index) {
            0 -> {
                runAction()
                return marker
            }
            1 -> {
                val binding: ProgressBinding = run {
                    val layoutInflater = trigger.getLayoutInflater()
                    val inflate = layoutInflater.inflate(R.layout.ac_input_layout, null, false)
                    val id = R.id.icon_image
                    // The icon image is only checked for presence and is not kept in the binding.
                    // A missing view throws NullPointerException, and the message ends with that
                    // view's resource name.
                    if (ChildViews.findChildViewById(id, inflate) as ImageView? == null) {
                        throw NullPointerException(
                            Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + inflate.getResources().getResourceName(id)
                        )
                    }
                    val id2 = R.id.progress_bar
                    val progressBar = ChildViews.findChildViewById(id2, inflate) as ProgressBar?
                        ?: throw NullPointerException(
                            Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + inflate.getResources()
                                .getResourceName(id2)
                        )
                    // The status view is accepted as a plain View, with no cast to a narrower
                    // type.
                    val id3 = R.id.status_view
                    val findViewById2: View = ChildViews.findChildViewById(id3, inflate)
                        ?: throw NullPointerException(
                            Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + inflate.getResources()
                                .getResourceName(id3)
                        )
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ProgressBinding(
                        inflate as ConstraintLayout,
                        progressBar,
                        findViewById2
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
     * Index 1 never reaches here through invoke(), because invoke() inflates for 1. A direct call
     * with index 1 takes the else branch.
     */
    fun runAction() {
        when (index) {
            0 -> {
                activity.launchNextScreen()
                return
            }
            2 -> {
                val adItem = AdConfigParser.inputAd()

                val tracker = ConversationCache.peek(adItem, true)

                activity.proceedTo(tracker, true)
                return
            }
            else -> {
                // Ads are flagged active before the progress animation and the ad request start.
                AdsConfig.getInstance().active = true

                val afterProgress = InputAction(activity, 2)

                // The index-2 instance is passed to animateProgress together with 15300. The ad
                // request below is issued right after this call and does not wait for the
                // animation.
                activity.animateProgress(15300, afterProgress)

                val adItem = AdConfigParser.inputAd()

                val observer = activity.viewModel
                observer.setCurrentAd(adItem)
                // The result of the ad request goes to a MultiCallback bound to the activity with
                // index 5.
                observer.requestAd(MultiCallback(activity, 5))

                // Only when the analytics preference is on does the view model receive the two
                // cached ads, and destroyAds is then called in that order.
                if (PrefsStore.isAnalyticsEnabled()) {
                    observer.setAdList(
                        arrayListOf(
                            *arrayOf<AdItem>(EncodedJsonCache.secondaryAdLazy.value, EncodedJsonCache.adKeyLazy.value)
                        )
                    )
                    observer.destroyAds()
                }

                return
            }
        }
    }
}
