/*
 * Binds a range item that shows a "from" entry and a "to" entry, each with a name, a date and a
 * label, plus a title and a size text. Five tagged views belong to this class: the root and four
 * text views. The ten id-mapped views go to FlexTextBinding. The binding observes no data and
 * takes no variables; its only work is applying a text shadow to the four tagged text views on
 * each full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.mingchuangyi.sujibao.R;

import app.logging.TextViewUtil;

public class MemoRangeBinding extends FlexTextBinding {

    /**
     * Maps ids to slots 5 to 14 of the 15-entry array, which the private constructor casts by
     * position.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public final TextView firstNameView;

    public final TextView firstLabelView;

    public final TextView secondNameView;

    public final TextView secondLabelView;

    static {
        viewIds.put(R.id.item_title, 5);
        viewIds.put(R.id.range_from_wrapper, 6);
        viewIds.put(R.id.range_from_name, 7);
        viewIds.put(R.id.range_from_rec_date, 8);
        viewIds.put(R.id.label_from, 9);
        viewIds.put(R.id.range_to_wrapper, 10);
        viewIds.put(R.id.range_to_name, 11);
        viewIds.put(R.id.range_to_rec_date, 12);
        viewIds.put(R.id.label_to, 13);
        viewIds.put(R.id.range_size, 14);
    }

    public MemoRangeBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, null, viewIds));
    }

    private MemoRangeBinding(DataBindingComponent component, View view, Object[] objects) {
        // The count 0 means no observed slots, which matches onFieldChange reporting no change for
        // any input.
        super(component, view, 0, (TextView) objects[5], (TextView) objects[9],
            (TextView) objects[13], (TextView) objects[7], (TextView) objects[8],
            (FlexboxLayout) objects[6], (TextView) objects[14], (TextView) objects[11],
            (TextView) objects[12], (FlexboxLayout) objects[10]);
        rootLayout = (LinearLayout) objects[0];
        // Clears the layout tags that mapBindings used to find slots 0 to 4.
        rootLayout.setTag(null);
        firstNameView = (TextView) objects[1];
        firstNameView.setTag(null);
        firstLabelView = (TextView) objects[2];
        firstLabelView.setTag(null);
        secondNameView = (TextView) objects[3];
        secondNameView.setTag(null);
        secondLabelView = (TextView) objects[4];
        secondLabelView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so the shadows are applied once per full rebind
        // rather than on every pass.
        if ((dirtyFlags & 1L) != 0) {
            TextViewUtil.applyShadow(firstNameView, true);
            TextViewUtil.applyShadow(firstLabelView, true);
            TextViewUtil.applyShadow(secondNameView, true);
            TextViewUtil.applyShadow(secondLabelView, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the only bit that executeBindings checks, then asks for a rebind.
            dirtyFlags = 1;
        }
        
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
