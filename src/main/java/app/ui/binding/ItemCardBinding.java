/*
 * Binds a card layout: a title, three rows each made of an icon, a name and a description, a
 * closing button, and barriers that mark the end of the icons and the bottom of each row. The
 * constructor maps sixteen slots with slot 0 as the ConstraintLayout root, casts slots 1 to 15 to
 * their widget types and passes them to the superclass. It then invalidates so a rebind is
 * scheduled. No variables or observed fields exist; dirtyFlags only marks whether a rebind is
 * pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class ItemCardBinding extends ConfirmBarrierBinding {

    /**
     * These fifteen ids fill slots 1 to 15 in layout order: title, icon barrier, then four slots
     * per row (icon, name, description, bottom barrier), then the button. The 16 passed to
     * mapBindings covers them plus root slot 0.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
            VIEW_IDS.put(R.id.title, 1);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.end_of_ic, 2);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.ic1, 3);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.name1, 4);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.desc1, 5);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.bottom_of_1, 6);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.ic2, 7);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.name2, 8);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.desc2, 9);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.bottom_of_2, 10);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.ic3, 11);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.name3, 12);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.desc3, 13);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.bottom_of_3, 14);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.button, 15);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public ItemCardBinding(DataBindingComponent bindingComponent,
                           View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order: the row barriers (6, 10, 14), the
        // button (15), the descriptions (5, 9, 13), the icon barrier (2), the icons (3, 7, 11),
        // the names (4, 8, 12) and the title (1). A view whose type differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[6],
                (androidx.constraintlayout.widget.Barrier) bindings[10],
                (androidx.constraintlayout.widget.Barrier) bindings[14],
                (android.widget.Button) bindings[15],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[13],
                (androidx.constraintlayout.widget.Barrier) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[11],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
                // Uses bit 0x2 as the invalidate-all flag. Any nonzero value makes
                // hasPendingBindings true, and executeBindings clears every bit regardless of
                // which one was set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is nothing to observe, so this always returns false.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variableId as set and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
