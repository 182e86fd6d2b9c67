/*
 * Pairs an owner with the pool view model in its store. ViewModelProvider returns a model already
 * in the store and calls FACTORY only when there is none, so every command on one store shares one
 * model.
 */
package viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

// androidx.loader's LoaderManagerImpl: an owner's loader manager, its loaders kept in the owner's ObjectPoolViewModel.
public final class HomeCommand {
    public final LifecycleOwner owner;
    public final ObjectPoolViewModel viewModel;

    public HomeCommand(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.viewModel = new ViewModelProvider(store, ObjectPoolViewModel.FACTORY).get(ObjectPoolViewModel.class);
    }
}
