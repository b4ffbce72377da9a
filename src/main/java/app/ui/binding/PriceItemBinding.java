package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

/**
 * Binds a price option row: a radio button, a warning icon, a tooltip and the price texts, with no
 * variables.
 */
public class PriceItemBinding extends RadioItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radio, 1);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.ic_warn, 2);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.tooltip, 3);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.barrier, 4);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.price_origin, 5);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.hidden_price_origin, 6);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.hidden_discount_desc, 7);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.price, 8);
    }

    public long mDirtyFlags = -1L;

    public PriceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots; slot 0 is the ConstraintLayout root, passed to the superclass as rootLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed on, since the super call has to come first.
    private PriceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor; for example the Barrier in slot 4
        // comes first.
        super(bindingComponent, root,
                0,
                (Barrier) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (ImageView) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[5],
                (RadioButton) bindings[1],
                (TextView) bindings[3],
                (ConstraintLayout) bindings[0]);
        // rootLayout is set by the superclass from slot 0, so it is only untagged here.
        this.rootLayout.setTag(null);
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        // Queues one pass that only clears the flags.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
