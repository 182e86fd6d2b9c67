/*
 * Holds the feedback dialog's root, text field, length counter and submit button as passed in; it
 * inflates nothing, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of dlg_feedback_layout: the feedback text, its length counter and the submit button. */
public final class FeedbackDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final EditText editText;
    public final TextView inputSizeText;
    public final TextView submitButton;

    /**
     * The fields keep the views exactly as passed, so all four should come from one inflated
     * layout.
     */
    public FeedbackDialogBinding(FrameLayout root, EditText editText, TextView inputSizeText, TextView submitButton) {
        this.root = root;
        this.editText = editText;
        this.inputSizeText = inputSizeText;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
