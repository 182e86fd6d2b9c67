/*
 * Base fragment whose view comes from a subclass-supplied ViewBinding: onCreateView calls
 * createBinding, stores the result in binding and returns its root, and getBinding reads that
 * field afterwards.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import coroutines2.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {
    public ViewBinding binding;

    /**
     * Called on every onCreateView; a null result makes the check below throw before binding is
     * assigned.
     */
    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    // Fails when called before onCreateView has set the binding.
    public final ViewBinding getBinding() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
        // Never reached, since the preceding call throws; this line only ends the method for the
        // compiler.
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(new byte[0], new byte[0]));
        super.onCreateView(inflater, container, savedInstanceState);
        ViewBinding newBinding = createBinding(inflater, container);
        Intrinsics.checkNotNullParameter(newBinding, StringDecoder.decode(new byte[0], new byte[0]));
        this.binding = newBinding;
        // Goes through getBinding, which cannot fail here because the field was just set.
        return getBinding().getRoot();
    }
}
