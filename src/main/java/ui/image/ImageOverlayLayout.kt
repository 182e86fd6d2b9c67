/*
 * Provides a RelativeLayout that creates its one ImageView during construction, whichever
 * constructor is used. The view fills the parent, is centered, and keeps its aspect ratio through
 * adjustViewBounds. mainImage exposes that view to code in the same module. destroy() clears the
 * image and detaches the view, but the field keeps its reference afterwards.
 */
package ui.image

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import layout.LayoutParamsFactory

/**
 * Layout holding a single centered image view.
 */
class ImageOverlayLayout : RelativeLayout {

    private lateinit var imageView: ImageView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    /**
     * Every constructor calls this method, so the lateinit field is always set before mainImage or
     * destroy can be used.
     */
    private fun initView(context: Context) {
        imageView = ImageView(context)
        val params = LayoutParamsFactory.relativeParams(
                /* width = */ LayoutParams.MATCH_PARENT,
                /* height = */ LayoutParams.MATCH_PARENT,
                /* center = */ CENTER_IN_PARENT
        )
        imageView.layoutParams = params
        imageView.adjustViewBounds = true
        addView(imageView)
        requestLayout()
    }

    internal val mainImage: ImageView
        // to retrieve the main ImageView
        get() = imageView

    /**
     * The drawable is cleared before removal so the view no longer holds the image.
     */
    fun destroy() {
        imageView.setImageDrawable(null)
        // After a first destroy the parent is null, so a second call only clears the drawable
        // again.
        if (imageView.parent != null) {
            val vp = imageView.parent as ViewGroup
            vp.removeView(imageView)
        }
    }
}
