/*
 * Builds a HomeCommand from a lifecycle owner and that owner's ViewModelStore.
 */
package viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewModelFactory {

    public static HomeCommand create(LifecycleOwner host) {
        // host must also be a ViewModelStoreOwner, or the cast throws ClassCastException.
        return new HomeCommand(host, ((ViewModelStoreOwner) host).getViewModelStore());
    }
}
