/*
 * Base activity that sets its content view from the data-binding layout its subclass names and
 * keeps the resulting binding. The binding is assigned only after super.onCreate returns, so
 * getBinding throws if it is called before that point.
 */
package app.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindingActivity<T extends ViewDataBinding> extends BaseActivity {
    public T binding;

    public final T getBinding() {
        T current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    public BindingActivity() {
    }

    public abstract int getLayoutRes();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding created = DataBindingUtil.setContentView(this, getLayoutRes());
        Intrinsics.checkNotNullExpressionValue(created, "DataBindingUtil.setConte\u2026iew(this, getLayoutRes())");
        this.binding = (T) created;
    }
}
