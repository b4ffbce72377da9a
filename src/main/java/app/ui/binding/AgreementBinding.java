/*
 * Binds the agreement screen's layout: a root LinearLayout, an AppBarLayout that hosts an included
 * toolbar layout, and the scroll view, markdown view and agree button handed to
 * ScrollButtonBaseBinding. The included toolbar binding is the only observed field, and a change
 * on it or a call to invalidateAll sets a dirty bit. executeBindings clears the bits and runs the
 * toolbar's pending bindings. Lifecycle owner, pending checks and invalidation are all passed down
 * to the toolbar, so parent and child stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class AgreementBinding extends ScrollButtonBaseBinding {

    /**
     * Six binding slots; slot 1, the app bar, carries one include, the toolbar_default layout,
     * whose binding lands in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts( 6 );
    /**
     * Maps view ids to slots 3 to 5, so mapBindings can find views that have ids but no binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;
    public final AppBarLayout appBarLayout;

    static {
        sIncludes.setIncludes( 1, new String[]{"toolbar_default"}, new int[]{2}, new int[]{R.layout.toolbar_default} );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.scrollview, 3 );
        sViewsWithIds.put( R.id.markdown_view, 4 );
        sViewsWithIds.put( R.id.btn_agree, 5 );
    }

    public AgreementBinding( DataBindingComponent bindingComponent, View root ) {
        // mapBindings walks the view tree once and returns a six-element array indexed by the
        // slots set up above; the private constructor then casts each entry to its view type.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 6, sIncludes, sViewsWithIds ) );
    }

    private AgreementBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // The 1 is the number of observed local fields: field 0 is the toolbar binding.
        super( bindingComponent, root, 1,
            (Button) bindings[5], (TextView) bindings[4], (ScrollView) bindings[3],
            (ToolbarBindingBase) bindings[2] );

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout's binding tag now that the view is held in a field.
        this.rootLayout.setTag( null );

        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag( null );

        ViewDataBinding toolbar = this.toolbarBinding;
        if( toolbar != null ) {
            // Makes this binding the toolbar binding's container, so the toolbar is executed from
            // this binding's executeBindings.
            setContainedBinding( toolbar );
        }

        // Stores this binding on the root view under the dataBinding id, so it can be looked up
        // from the view later.
        root.setTag( R.id.dataBinding, this );
        // Schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        switch( localFieldId ) {
            case 0:
                return onChangeToolbarBinding( (ToolbarBindingBase) object, fieldId );
        }
        return false;
    }

    /**
     * Only fieldId 0, meaning the whole included binding changed, marks bit 0x1 and reports a
     * change; other property ids are ignored.
     */
    private boolean onChangeToolbarBinding( ToolbarBindingBase data, int fieldId ) {
        if( fieldId == 0 ) {
            synchronized( this ) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner( LifecycleOwner lifecycleOwner ) {
        super.setLifecycleOwner( lifecycleOwner );
        // Passing the owner on lets LiveData expressions inside the toolbar layout observe under
        // the same lifecycle.
        toolbarBinding.setLifecycleOwner( lifecycleOwner );
    }

    @Override
    public void executeBindings() {
        synchronized( this ) {
            dirtyFlags = 0L;
        }
        // The toolbar's own flags decide whether it does any work.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            if( dirtyFlags != 0L ) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized( this ) {
            dirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
