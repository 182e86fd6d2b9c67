/*
 * Immutable holder that carries one SheetBinding reference, fixed at construction.
 */
package app.binding;

public final class BindingHolder {

    public final app.ui.binding.SheetBinding binding;

    public BindingHolder(app.ui.binding.SheetBinding settingsBinding) {
        this.binding = settingsBinding;
    }
}
