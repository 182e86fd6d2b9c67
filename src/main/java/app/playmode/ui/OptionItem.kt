package app.playmode.ui

import android.widget.FrameLayout
import android.widget.ImageView

/** One star of the rate-us dialog: its clickable frame and its image. */
class OptionItem(val frame: FrameLayout, val image: ImageView)
