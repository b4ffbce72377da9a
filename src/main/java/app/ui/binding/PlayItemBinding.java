/*
 * Binds a playable list row: an info block with time, duration and a free tag, a play block with a
 * play button and a playing indicator, and a buy button. All views are found by id and handed to
 * the base class in the order its constructor takes them. The layout has no variables or
 * expressions, so a pass only clears the dirty flag.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.RecordBuyButton;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class PlayItemBinding extends RecordSummaryBinding {
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // The ids take slots 1 to 8; slot 0 is the root layout.
        viewsWithIds.put(R.id.info_wrap, 1);
        // The time ID comes from the app's R class, like the other row IDs.
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.time, 2);
        viewsWithIds.put(R.id.duration, 3);
        viewsWithIds.put(R.id.for_free_tag, 4);
        viewsWithIds.put(R.id.play_wrap, 5);
        viewsWithIds.put(R.id.btn_play, 6);
        viewsWithIds.put(R.id.playing, 7);
        viewsWithIds.put(R.id.record_buy_btn, 8);
    }

    public PlayItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PlayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the base constructor, not slot order: slot 6, the play button,
        // comes first and slot 2, the time text, comes last.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[7]
                , (RecordBuyButton) bindings[8]
                , (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the library return this binding when asked for the binding of root.
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized(this) {
            // Clearing the flag is all a pass does; it makes hasPendingBindings false until the
            // next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }
}
