package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base fragment whose view comes from a data-binding layout inflated in onCreateView; subclasses supply only
 * the layout resource.
 */
public abstract class BindingFragment<T extends ViewDataBinding> extends BaseFragment {
    public T binding;

    /**
     * Throws if read before onCreateView has inflated the view, so it must not be touched in the constructor
     * or earlier callbacks.
     */
    public final T getBinding() {
        T current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    public BindingFragment() {
    }

    public abstract int getLayoutRes();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The last argument is false, so the inflated root is not attached to the container; the
        // fragment host attaches the returned view itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, getLayoutRes(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026tRes(), container, false)");
        this.binding = (T) inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Gives the binding the view lifecycle owner so bound LiveData stops updating once that
        // lifecycle ends.
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        T current = this.binding;
        if (current != null) {
            // The binding's root view is returned as the fragment's view.
            return current.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
