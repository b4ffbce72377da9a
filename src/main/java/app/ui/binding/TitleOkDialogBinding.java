/*
 * Binds a dialog with a title text and an OK button inside a ScrollView root, and passes both to
 * ButtonTextBinding. No expressions are bound, so the binding tracks only a dirty flag:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class TitleOkDialogBinding extends ButtonTextBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // The title id and the button id both come from the app's R class; both must
        // match the ids used in the layout.
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.ok_btn, 2);
    }

    public final ScrollView rootView;

    /**
     * All bits are set until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public TitleOkDialogBinding(DataBindingComponent bindingComponent, View view) {
        // The array size 3 is the root plus the title and button slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }

    private TitleOkDialogBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The parent takes the button (slot 2) before the title (slot 1).
        super(bindingComponent, view, 0
                , (Button) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootView = (ScrollView) bindings[0];
        // Clears the root's tag once it is mapped.
        this.rootView.setTag(null);
        // Keeps this binding on the view for later lookup.
        view.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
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
     * requestRebind schedules executeBindings, which resets the flag set here.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a change to handle.
     */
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
