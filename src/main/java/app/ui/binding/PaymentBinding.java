/*
 * Binds a payment panel: a title text, a radio group holding two option buttons, and a buy button.
 * The only bound work is a call to TextViewUtil.applyTransform on the title, made when the binding
 * is executed after an invalidation. Nothing is observed, so dirty bit 0x1 is set only by
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

import app.logging.TextViewUtil;

public class PaymentBinding extends RadioPanelBinding {
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Slot 1, the title text, is missing from this map because it is found through its layout
        // tag, as a view with bound work.
        viewsWithIds.put(R.id.pay_group, 2);
        viewsWithIds.put(R.id.wxpay, 3);
        viewsWithIds.put(R.id.alipay, 4);
        viewsWithIds.put(R.id.btn_buy, 5);
    }

    public PaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the title at 1, then the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RadioButton) bindings[4]
                , (Button) bindings[5]
                , (RadioGroup) bindings[2]
                , (TextView) bindings[1]
                , (RadioButton) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the title's marker tag after lookup.
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, and executeBindings checks for exactly it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears in one step under the lock, so a concurrent invalidateAll is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs on each full rebind, including the first one scheduled by the constructor.
            TextViewUtil.applyTransform(this.titleText, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist; any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }
}
