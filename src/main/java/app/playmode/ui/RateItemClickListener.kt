/*
 * Fills the star row up to the tapped star and shows or hides the feedback row according to the
 * rating.
 */
package app.playmode.ui

import android.view.View
import app.ui.binding.HomeScreenBinding

/**
 * Star [index] of the rate-us dialog: selects stars 0..index and shows the "want feedback" row for ratings
 * under four stars (then OK thanks for the feedback, otherwise OK opens the store page).
 */
class RateItemClickListener(
    private val dialog: OptionDialog,
    private val index: Int,
    private val binding: HomeScreenBinding,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        @Suppress("UNCHECKED_CAST")
        (dialog.items as List<OptionItem>).forEachIndexed { i, item -> item.image.isSelected = i <= index }
        // index below 3 means a rating of one to three stars.
        binding.contentLayout.visibility = if (index < 3) View.VISIBLE else View.GONE
    }
}
