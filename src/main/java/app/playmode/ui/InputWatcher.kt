/*
 * Keeps a dialog's confirm button in step with its text field after every edit.
 */
package app.playmode.ui

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.DialogViewHolder

/** Enables the text-input dialog's confirm button only while the input holds some text. */
class InputWatcher(private val binding: DialogViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Null, empty and whitespace-only text all count as empty, so typing only spaces leaves
        // the button disabled.
        val hasText = !s.isNullOrBlank()
        binding.confirmButton.isEnabled = hasText
        // Half alpha shows the disabled state.
        binding.confirmButton.alpha = if (hasText) 1f else 0.5f
    }
}
