package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import coroutines2.StringDecoder;

public abstract class BaseBindingFragment<T extends cG9g99B98Gd.D_2> extends Fragment {
    public cG9g99B98Gd.D_2 binding;

    public abstract cG9g99B98Gd.D_2 createBinding(LayoutInflater inflater, ViewGroup container);

    // Fails when called before onCreateView has set the binding.
    public final cG9g99B98Gd.D_2 getBinding() {
        cG9g99B98Gd.D_2 viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        dbcBCg9BBG.bCgBbBBg_2.CBCcggbGcgdcCG(StringDecoder.decode(new byte[0], new byte[0]));
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dbcBCg9BBG.bCgBbBBg_2.dDB99b(inflater, StringDecoder.decode(new byte[0], new byte[0]));
        super.onCreateView(inflater, container, savedInstanceState);
        cG9g99B98Gd.D_2 newBinding = createBinding(inflater, container);
        dbcBCg9BBG.bCgBbBBg_2.dDB99b(newBinding, StringDecoder.decode(new byte[0], new byte[0]));
        this.binding = newBinding;
        return getBinding().GcBcgbc();
    }
}
