/*
 * Binds a row with a play-flow item (icon and text) and edit and capture items. It maps them and
 * passes them to OptionListBinding. Nothing is bound by expression, so a dirty flag that
 * invalidateAll sets and executeBindings clears is the only state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class PlayFlowBinding extends OptionListBinding  {

    /**
     * Maps five view ids to slots 1 to 5; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.play_flow, 1);
        VIEW_IDS.put(R.id.play_flow_icon, 2);
        VIEW_IDS.put(R.id.play_flow_text, 3);
        VIEW_IDS.put(R.id.edit, 4);
        VIEW_IDS.put(R.id.capture, 5);
    }

    public final FrameLayout rootView;

    /**
     * All bits are set until invalidateAll in the constructor sets it to 1.
     */
    public long dirtyFlags = -1L;

    public PlayFlowBinding(DataBindingComponent bindingComponent, View view) {
        // The array size 6 is the root plus the five ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private PlayFlowBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The parent takes capture (5), edit (4), the play-flow item (1), its icon (2) and its
        // text (3) in that order. Each cast must match the type at its slot.
        super(bindingComponent, view, 0
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootView = (FrameLayout) bindings[0];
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
     * requestRebind schedules executeBindings, which resets the flag set here.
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
