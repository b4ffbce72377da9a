/*
 * Binds an icon list item: a root ConstraintLayout plus an icon, a second image, a title and a
 * subtitle handed to HeaderItemBaseBinding. There are no observed fields or expressions, so
 * invalidateAll only sets bit 0x1 and requests a rebind, and executeBindings only clears the bits.
 * The views are reached through the public fields.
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

/**
 * Binding for an icon list item. The default R here is the app's R; some of its ids are written
 * fully qualified.
 */
public class ListItemIconBinding extends HeaderItemBaseBinding {

    /**
     * Slots 1 to 4 are found by view id; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        // These two ids and slots 3 and 4 all use the app's R.
        sViewsWithIds.put( R.id.icon, 1 );
        sViewsWithIds.put( R.id.title, 2 );
        sViewsWithIds.put( com.mingchuangyi.sujibao.R.id.sub_title, 3 );
        sViewsWithIds.put( com.mingchuangyi.sujibao.R.id.imageView4, 4 );
    }

    public ListItemIconBinding( DataBindingComponent bindingComponent, View root ) {
        // Five slots and no includes.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 5, null, sViewsWithIds ) );
    }

    private ListItemIconBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        super( bindingComponent, root, 0,
            (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[3],
            (TextView) bindings[2] );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag; it was only needed to place the view in slot 0.
        this.rootLayout.setTag( null );

        // The app's R.id.dataBinding tag is written out in full.
        root.setTag( com.mingchuangyi.sujibao.R.id.dataBinding, this );
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized( this ) {
            // With nothing to bind, a pass just marks the binding clean, so hasPendingBindings
            // turns false.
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
