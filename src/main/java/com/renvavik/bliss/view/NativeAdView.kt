/*
 * Shows an AdMob native ad inside the frame of an overlay binding. populateNativeAdView destroys
 * any ad it already holds, inflates either the small or the full ad layout, and binds that
 * layout's children as the headline, body, media, call-to-action and icon views. It then fills
 * those views from the ad and puts the result in the binding's frame. Detaching from the window
 * destroys the held ad and clears the reference, so the next populate call has nothing left to
 * destroy.
 */
package com.renvavik.bliss.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.binding.FrameOverlayBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView as AdMobNativeAdView
import com.melody.player.offline.R
import coroutines2.StringDecoder
import inflater.LayoutInflaters
import views.ViewLookup

class NativeAdView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * The binding is inflated with no parent the first time it is read, which happens in init, and
     * init then attaches its root to this view.
     */
    private val viewBinding = lazy {
        FrameOverlayBinding.inflate(LayoutInflater.from(context))
    }
    private val mViewBinding get() = viewBinding.value

    init {
        addView(mViewBinding.root)
    }

    /**
     * This is the ad currently on screen, and this view owns it: it is destroyed when a new ad
     * replaces it or when the view detaches.
     */
    private var nativeAd: NativeAd? = null

    fun populateNativeAdView(r: NativeAd, small: Boolean) {
        // The previous ad is destroyed before the new one is stored, so only one ad is held at a
        // time.
        nativeAd?.apply {
            destroy()
        }
        nativeAd = r

        // Reports a required child view that is absent from the inflated ad layout
        fun missingView(root: View, id: Int): NullPointerException {
            val resourceName = root.resources.getResourceName(id)
            return NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
        }

        val adView: AdMobNativeAdView
        if (small) {
            val root =
                LayoutInflaters.from(context).inflate(R.layout.view_small_admob_native_ad_layout, null, false)
            // The content_layout and media_card lookups only require that those views exist. Any
            // missing id throws a NullPointerException whose message ends with the resource name,
            // so a layout that does not match fails at once.
            ViewLookup.findChildById(R.id.content_layout, root) as LinearLayout? ?: throw missingView(root, R.id.content_layout)
            val descText = ViewLookup.findChildById(R.id.desc_text, root) as TextView? ?: throw missingView(root, R.id.desc_text)
            val installButton = ViewLookup.findChildById(R.id.install_button, root) as TextView? ?: throw missingView(root, R.id.install_button)
            val logoImage = ViewLookup.findChildById(R.id.logo_image, root) as ImageView? ?: throw missingView(root, R.id.logo_image)
            ViewLookup.findChildById(R.id.media_card, root) as CardView? ?: throw missingView(root, R.id.media_card)
            val mediaView = ViewLookup.findChildById(R.id.media_view, root) as MediaView? ?: throw missingView(root, R.id.media_view)
            val titleText = ViewLookup.findChildById(R.id.title_text, root) as TextView? ?: throw missingView(root, R.id.title_text)
            // The inflated root must itself be an AdMob NativeAdView, or this cast throws
            // ClassCastException.
            adView = root as AdMobNativeAdView
            adView.headlineView = titleText
            adView.bodyView = descText
            adView.mediaView = mediaView
            adView.callToActionView = installButton
            adView.iconView = logoImage
        } else {
            val root =
                LayoutInflaters.from(context).inflate(R.layout.view_admob_native_ad_layout, null, false)
            ViewLookup.findChildById(R.id.content_layout, root) as LinearLayout? ?: throw missingView(root, R.id.content_layout)
            val descText = ViewLookup.findChildById(R.id.desc_text, root) as TextView? ?: throw missingView(root, R.id.desc_text)
            val installButton = ViewLookup.findChildById(R.id.install_button, root) as TextView? ?: throw missingView(root, R.id.install_button)
            val logoImage = ViewLookup.findChildById(R.id.logo_image, root) as ImageView? ?: throw missingView(root, R.id.logo_image)
            ViewLookup.findChildById(R.id.media_card, root) as CardView? ?: throw missingView(root, R.id.media_card)
            val mediaView = ViewLookup.findChildById(R.id.media_view, root) as MediaView? ?: throw missingView(root, R.id.media_view)
            val titleText = ViewLookup.findChildById(R.id.title_text, root) as TextView? ?: throw missingView(root, R.id.title_text)
            adView = root as AdMobNativeAdView
            adView.headlineView = titleText
            adView.bodyView = descText
            adView.mediaView = mediaView
            adView.callToActionView = installButton
            adView.iconView = logoImage
        }
        (adView.headlineView as TextView).text = r.headline
        // Optional assets are hidden first, and each one is shown only if the ad supplies it. For
        // example, an ad without an icon leaves the icon GONE, so it takes no space. A missing
        // body or call-to-action stays INVISIBLE, so its space is kept.
        adView.bodyView?.visibility = INVISIBLE
        adView.callToActionView?.visibility = INVISIBLE
        adView.iconView?.visibility = GONE
        r.callToAction?.let {
            adView.callToActionView?.visibility = VISIBLE
            (adView.callToActionView as TextView).text = it
        }
        r.icon?.let {
            adView.iconView?.visibility = VISIBLE
            (adView.iconView as ImageView).setImageDrawable(it.drawable)
        }
        // Media content is handed to the media view whenever it is present, and its visibility is
        // never changed.
        r.mediaContent?.also { content ->
            adView.mediaView?.apply {
                setMediaContent(content)
            }
        }
        r.body?.let {
            adView.bodyView?.visibility = VISIBLE
            (adView.bodyView as TextView).text = it
        }
        // The ad is registered with the view only after all its asset views are assigned and
        // filled.
        adView.setNativeAd(r)

        // The frame is made visible and emptied so that it holds only the newest ad view.
        mViewBinding.frame.visibility = VISIBLE
        mViewBinding.frame.removeAllViews()
        mViewBinding.frame.addView(adView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the reference after destroying the ad keeps the next populate call from
        // destroying it a second time.
        nativeAd?.also(NativeAd::destroy)
        nativeAd = null
    }
}
