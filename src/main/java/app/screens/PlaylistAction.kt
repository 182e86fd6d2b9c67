/*
 * Acts as a zero-argument callback for the playlist screen, with two roles picked by index. Index
 * 0 builds a NativeAdLifecycleObserver for the activity. It attaches the native ad view from the
 * activity's binding and then loads the playlist primary ad and current ad into it. Any other
 * index inflates the playlist layout and wraps its title bar, native ad view and recycler view in
 * an AdListBinding. The index-0 path casts the result of activity.createBinding() to
 * AdListBinding, so it depends on that method producing this binding type.
 */
package app.screens

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.AdConfigParser
import app.ads.tracking.NativeAdLifecycleObserver
import app.functions.NullaryCallback
import app.ui.binding.AdListBinding
import app.ui.binding.AppTitleBarBinding
import app.ui.views.ChildViews
import com.melody.player.offline.R
import com.renvavik.bliss.activity.PlaylistActivity
import com.renvavik.bliss.view.NativeAdView
import coroutines2.Strings
import kotlin.jvm.internal.Lambda

class PlaylistAction(val activity: PlaylistActivity, val index: Int) : Lambda<Any>(0),
    NullaryCallback {

    // index 0 builds the ad observer, any other value inflates the screen binding
    override fun invoke(): Any {
        when (index) {
            0 -> {
                val lifecycleObserver = NativeAdLifecycleObserver(activity)
                val nativeAdView = (activity.createBinding() as AdListBinding).nativeAdView
                // The ad view is set first, so the observer already holds its target when the
                // primary and current ads are assigned.
                lifecycleObserver.setAdView(nativeAdView)

                val adItem = AdConfigParser.playlistPrimaryAd()

                lifecycleObserver.setPrimaryAd(adItem)

                lifecycleObserver.setCurrentAd(AdConfigParser.playlistCurrentAd())
                return lifecycleObserver
            }
            else -> {
                val binding: AdListBinding = run {
                    val layoutInflater = activity.getLayoutInflater()
                    val inflate = layoutInflater.inflate(R.layout.ac_playlist_layout, null, false)
                    val id = R.id.app_title_layout
                    // Each required child is looked up in turn. The first missing one throws
                    // NullPointerException, with that view's resource name appended, so a
                    // half-filled binding is never built.
                    val findViewById = ChildViews.findChildViewById(id, inflate)
                        ?: throw NullPointerException(
                            Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + inflate.getResources().getResourceName(id)
                        )
                    // The title bar child gets its own AppTitleBarBinding rather than being stored
                    // as a plain view.
                    val titleBinding = AppTitleBarBinding.bind(findViewById)
                    val id2 = R.id.native_ad_view
                    val nativeAdView = ChildViews.findChildViewById(id2, inflate) as NativeAdView?
                        ?: throw NullPointerException(
                            Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + inflate.getResources()
                                .getResourceName(id2)
                        )
                    val id3 = R.id.recycler_view
                    val recyclerView = ChildViews.findChildViewById(id3, inflate) as RecyclerView?
                        ?: throw NullPointerException(
                            Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + inflate.getResources()
                                .getResourceName(id3)
                        )
                    // The root is cast to ConstraintLayout; if the layout has another root type,
                    // this throws ClassCastException.
                    AdListBinding(
                        inflate as ConstraintLayout,
                        titleBinding,
                        nativeAdView,
                        recyclerView
                    )

                }
                Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf())

                return binding
            }
        }
    }
}
