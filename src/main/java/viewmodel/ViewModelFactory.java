package viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.gccD_2;

public abstract class ViewModelFactory {

    public static HomeCommand create(gccD_2 host) {
        return new HomeCommand(host, ((ViewModelStoreOwner) host).getViewModelStore());
    }
}
