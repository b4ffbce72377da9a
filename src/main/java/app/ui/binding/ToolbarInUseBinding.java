/*
 * Binds a toolbar layout. It maps a back button, a title, an in-use wrapper with status and
 * service texts, and a warning message, and passes them to ImageButtonRowBinding. Nothing is bound
 * by expression, so a dirty flag that invalidateAll sets and executeBindings clears is all the
 * state it keeps.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class ToolbarInUseBinding extends ImageButtonRowBinding  {

    /**
     * Maps six view ids to slots 1 to 6; slot 0 is the toolbar root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.back_btn, 1);
        // The title id must match the id in the layout.
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.title, 2);
        VIEW_IDS.put(R.id.in_use_wrapper, 3);
        VIEW_IDS.put(R.id.in_use_status, 4);
        VIEW_IDS.put(R.id.in_use_service, 5);
        VIEW_IDS.put(R.id.warning_message, 6);
    }

    public final Toolbar rootView;

    /**
     * All bits are set until invalidateAll in the constructor sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ToolbarInUseBinding(DataBindingComponent bindingComponent, View view) {
        // The array size 7 is the root plus the six ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    private ToolbarInUseBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The parent takes back (1), service (5), status (4), wrapper (3), title (2) and warning
        // (6) in that order. Each cast must match its slot.
        super(bindingComponent, view, 0
                , (ImageButton) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
        );
        this.rootView = (Toolbar) bindings[0];
        // Clears the root's tag after mapping.
        this.rootView.setTag(null);
        // Stores this binding on the view for later lookup.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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

    /**
     * requestRebind schedules executeBindings, which resets the flag again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
