/*
 * Binds a user info screen whose root is a NestedScrollView holding a tag, a title, a joined_at
 * text, an image and two description texts; all six are passed to DetailBaseBinding. With no
 * observed fields and no expressions, invalidateAll just sets 0x1 and requests a rebind, and
 * executeBindings clears the flags again. The views are used through the public fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class UserInfoBinding extends DetailBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final NestedScrollView scrollRoot;

    static {
        // All six child views, slots 1 to 6, are found by view id; slot 0 is the root.
        sViewsWithIds.put( R.id.tag, 1 );
        sViewsWithIds.put( com.mingchuangyi.sujibao.R.id.title, 2 );
        sViewsWithIds.put( R.id.joined_at, 3 );
        sViewsWithIds.put( R.id.illust, 4 );
        sViewsWithIds.put( R.id.desc_1, 5 );
        sViewsWithIds.put( R.id.desc_2, 6 );
    }

    public UserInfoBinding( DataBindingComponent bindingComponent, View root ) {
        // Seven slots and no included layouts.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 7, null, sViewsWithIds ) );
    }

    private UserInfoBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        super( bindingComponent, root, 0,
            (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[4], (TextView) bindings[3]
            , (TextView) bindings[1], (TextView) bindings[2] );

        this.scrollRoot = (NestedScrollView) bindings[0];
        // Clears the root's layout tag now that the view is held in scrollRoot.
        this.scrollRoot.setTag( null );

        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized( this ) {
            // A pass only marks the binding clean, so hasPendingBindings turns false.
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
