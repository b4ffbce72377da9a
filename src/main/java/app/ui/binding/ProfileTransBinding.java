/*
 * Binds an item with a circular profile image, a text view and a playing indicator inside a
 * ConstraintLayout root. mapBindings finds the four views and hands them all to
 * CircleAvatarBinding. This class adds only dirty-flag bookkeeping: it observes no data, takes no
 * variables and makes no view updates in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileTransBinding extends CircleAvatarBinding {

    /**
     * Slots 1 to 3; slot 0 is the root, which mapBindings finds by its tag.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.profile_image, 1);
        viewIds.put(R.id.trans_text, 2);
        viewIds.put(R.id.playing, 3);
    }

    public ProfileTransBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIds));
    }

    private ProfileTransBinding(DataBindingComponent component, View view, Object[] objects) {
        // The superclass order differs from the slot order: playing (3), profile image (1), root
        // (0), text (2).
        super(component, view, 0, (ImageView) objects[3], (CircleImageView) objects[1],
            (ConstraintLayout) objects[0], (TextView) objects[2]);
        // rootLayout is the inherited field holding slot 0; its tag is cleared once mapBindings
        // has used it.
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
