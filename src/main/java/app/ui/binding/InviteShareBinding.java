/*
 * Binding for an invite row with three image buttons and no variables. The constructor finds the
 * buttons by id, passes them to ToolbarButtonsBinding, tags the root so the binding can be
 * recovered from the view, and marks itself dirty. A rebind has no values to apply and only clears
 * the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class InviteShareBinding extends ToolbarButtonsBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invite_with_share, 1);
        sViewsWithIds.put(R.id.invite_with_wechat, 2);
        sViewsWithIds.put(R.id.invite_with_qq, 3);
    }
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public InviteShareBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: slot 0 for the root plus slots 1 to 3 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private InviteShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first, then 1 and 2; the superclass's parameter order decides which field
        // each button fills.
        super(bindingComponent, root, 0, (ImageButton) bindings[3],
                (ImageButton) bindings[1], (ImageButton) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
