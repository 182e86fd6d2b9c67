/*
 * Builds view models by a kind fixed at construction. Kind 1 ignores the requested class and
 * returns a new ObjectPoolViewModel; any other kind throws IllegalArgumentException naming both
 * the kind and the class.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

// A ViewModelProvider.Factory chosen by kind: kind 1 is androidx.loader's LoaderViewModel factory
// (creates the ObjectPoolViewModel).
public final class PoolViewModelFactory implements ViewModelProvider.Factory {
    private final int kind;

    public PoolViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (kind == 1) {
            return (T) new ObjectPoolViewModel();
        }
        throw new IllegalArgumentException("Unknown factory kind " + kind + " for " + modelClass);
    }
}
