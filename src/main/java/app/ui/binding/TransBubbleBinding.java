/*
 * Binds an item with a bubble view, a playing indicator and an image inside a ConstraintLayout
 * root. mapBindings locates the four views and AvatarBubbleBinding receives all of them. This
 * class holds only a dirty flag, which invalidateAll sets and executeBindings clears; it observes
 * no data and takes no variables.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mingchuangyi.sujibao.R;

public class TransBubbleBinding extends AvatarBubbleBinding {

    /**
     * Slots 1 to 3; slot 0 is the root, which mapBindings finds by its tag.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.trans_text, 1);
        viewIds.put(R.id.playing, 2);
        viewIds.put(com.mingchuangyi.sujibao.R.id.image, 3);
    }

    public TransBubbleBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIds));
    }

    private TransBubbleBinding(DataBindingComponent component, View view, Object[] objects) {
        // Arguments follow the superclass order: image (3), playing (2), root (0), bubble (1).
        super(component, view, 0, (ShapeableImageView) objects[3], (ImageView) objects[2],
            (ConstraintLayout) objects[0], (BubbleView) objects[1]);
        // rootLayout is the inherited field for slot 0; its tag is cleared once mapBindings is
        // done with it.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
            // Sets the single bit that hasPendingBindings reports, then asks for a rebind.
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
