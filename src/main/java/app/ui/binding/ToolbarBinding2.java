/*
 * Binds a toolbar layout whose root is a Toolbar holding a back button, a title and a coin area
 * with its count; these four views are handed to DeselectBarBaseBinding. No fields are observed
 * and no expressions are bound, so invalidateAll only sets 0x1 and requests a rebind, and
 * executeBindings only clears the bits. The views are used through the public fields.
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

public class ToolbarBinding2 extends DeselectBarBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final Toolbar toolbar;

    static {
        // Slots 1 to 4 are found by view id; slot 0 is the root Toolbar.
        sViewsWithIds.put( R.id.back_btn, 1 );
        sViewsWithIds.put( com.mingchuangyi.sujibao.R.id.title, 2 );
        sViewsWithIds.put( R.id.coin_wrap, 3 );
        sViewsWithIds.put( R.id.coin_count, 4 );
    }

    public ToolbarBinding2( DataBindingComponent bindingComponent, View root ) {
        // Five slots and no included layouts.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 5, null, sViewsWithIds ) );
    }

    private ToolbarBinding2( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        super( bindingComponent, root, 0,
            (ImageButton) bindings[1], (TextView) bindings[4], (LinearLayout) bindings[3],
            (TextView) bindings[2] );

        this.toolbar = (Toolbar) bindings[0];
        // The root toolbar is slot 0; its layout tag is cleared once the view is held.
        this.toolbar.setTag( null );

        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized( this ) {
            // A pass only marks the binding clean, which makes hasPendingBindings return false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            if( dirtyFlags != 0L ) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized( this ) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
