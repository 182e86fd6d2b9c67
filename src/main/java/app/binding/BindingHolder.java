package app.binding;

public final class BindingHolder {

    public final databinding.SettingsBinding binding;

    public BindingHolder(databinding.SettingsBinding settingsBinding) {
        this.binding = settingsBinding;
    }
}
