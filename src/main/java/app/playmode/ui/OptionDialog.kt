/*
 * Shows either a confirm dialog with cancel and confirm buttons or a five-option rating dialog,
 * depending on which constructor runs. Each constructor fixes the mode and wraps a BindingInflater
 * in lazy. The views are therefore inflated once, on first access, and createBinding and onCreate
 * share them. onCreate then wires the click listeners for that mode.
 */
package app.playmode.ui

import app.ui.DismissClickListener
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.functions.NullaryCallback
import app.screens.ActionClickListener
import app.ui.binding.ConfirmBinding
import app.ui.binding.HomeScreenBinding

class OptionDialog : BaseDialog {

    companion object {
        const val MODE_CONFIRM = 0
    }

    val mode: Int
    /**
     * Typed as Any; createBinding and onCreate cast it by mode, so the inflater mode given in each
     * constructor must match.
     */
    val binding: Lazy<Any>
    var textResId: Int = -1

    // Confirm callback in confirm mode, list of rating options otherwise
    val items: Any

    constructor(textResId: Int, context: Context, onConfirm: NullaryCallback): super(context, false, 6) {
        this.mode = MODE_CONFIRM
        this.textResId = textResId
        // items holds the callback here; dialog mode 0 pairs with inflater mode 1, the confirm
        // layout.
        this.items = onConfirm
        this.binding = lazy(BindingInflater(context, 1))
    }

    constructor(context: Context): super(context, false, 6) {
        // Dialog mode 1 pairs with inflater mode 4, which takes the rate layout branch.
        this.mode = 1
        this.binding = lazy(BindingInflater(context, 4))
        this.items = ArrayList<OptionItem>()
        this.textResId = -1
    }

    override fun createBinding(): ViewBinding {
       return if (mode == MODE_CONFIRM) {
           binding.value as ConfirmBinding
       } else {
           binding.value as HomeScreenBinding
       }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        if (mode == MODE_CONFIRM) {
            super.onCreate(savedInstanceState)
            setCanceledOnTouchOutside(true)
            val binding = this.binding.value as ConfirmBinding
            binding.descText.text = context.getString(textResId)
            binding.cancelButton.setOnClickListener(ConfirmClickListener(this, 0))
            binding.confirmButton.setOnClickListener(ConfirmClickListener(this, 1))
        } else {
            super.onCreate(savedInstanceState)
            setCanceledOnTouchOutside(true)
            val binding = this.binding.value as HomeScreenBinding
            binding.titleText.setOnClickListener(ActionClickListener(7, this, binding))

            // The unchecked cast holds because only the second constructor leads here, and it
            // stores an ArrayList.
            val list = items as MutableList<OptionItem>
            list.add(OptionItem(binding.firstFrame, binding.topImage))
            list.add(OptionItem(binding.secondFrame, binding.secondImage))
            list.add(OptionItem(binding.thirdFrame, binding.thirdImage))
            list.add(OptionItem(binding.fourthFrame, binding.fourthImage))
            list.add(OptionItem(binding.fifthFrame, binding.fifthImage))

            val size = list.size
            for (i in 0 until size) {
                // Each listener gets its option's index, from 0 for the first frame to 4 for the
                // fifth.
                list[i].frame.setOnClickListener(RateItemClickListener(this, i, binding))
            }

            binding.contentLayout.setOnClickListener(DismissClickListener(this, 14))
        }
    }

}
