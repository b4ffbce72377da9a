/*
 * Binds a business information layout: a root LinearLayout, nine labelled TextViews, and two
 * TextViews passed to LabelValueBaseBinding, one of them found by the service_term id. No field or
 * variable is observed, so the only dirty bit is 0x1, set by invalidateAll from the constructor.
 * The first executeBindings pass then configures labelText from a boolean resource and applies
 * shadows to the nine labels through TextViewUtil. Later passes do nothing unless invalidateAll is
 * called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.logging.TextViewUtil;

import com.mingchuangyi.sujibao.R;

public class BusinessInfoBinding extends LabelValueBaseBinding {

    /**
     * Only slot 11 is found by id; slots 0 to 10 come from binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;
    public final TextView infoLabel1;
    public final TextView infoLabel2;
    public final TextView infoLabel3;
    public final TextView infoLabel4;
    public final TextView infoLabel5;
    public final TextView infoLabel6;
    public final TextView infoLabel7;
    public final TextView infoLabel8;
    public final TextView infoLabel9;

    static {
        sViewsWithIds.put( R.id.service_term, 11 );
    }

    public BusinessInfoBinding( DataBindingComponent bindingComponent, View root ) {
        // Twelve slots and no included layouts, so null is passed for the includes.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 12, null, sViewsWithIds ) );
    }

    private BusinessInfoBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // Zero observed local fields, so nothing here registers for change callbacks.
        super( bindingComponent, root, 0,
            (TextView) bindings[10], (TextView) bindings[11] );

        // labelText is set by the base constructor from one of the two views passed in; its layout
        // tag is cleared like the others.
        this.labelText.setTag( null );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag( null );

        this.infoLabel1 = (TextView) bindings[1];
        this.infoLabel1.setTag( null );
        this.infoLabel2 = (TextView) bindings[2];
        this.infoLabel2.setTag( null );
        this.infoLabel3 = (TextView) bindings[3];
        this.infoLabel3.setTag( null );
        this.infoLabel4 = (TextView) bindings[4];
        this.infoLabel4.setTag( null );
        this.infoLabel5 = (TextView) bindings[5];
        this.infoLabel5.setTag( null );
        this.infoLabel6 = (TextView) bindings[6];
        this.infoLabel6.setTag( null );
        this.infoLabel7 = (TextView) bindings[7];
        this.infoLabel7.setTag( null );
        this.infoLabel8 = (TextView) bindings[8];
        this.infoLabel8.setTag( null );
        this.infoLabel9 = (TextView) bindings[9];
        this.infoLabel9.setTag( null );

        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized( this ) {
            // Copying and clearing under the lock means a flag set during the pass is kept for the
            // next one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // 0x1 is set only by invalidateAll, so this block runs on the first pass and after each
        // full invalidation, not on other rebinds.
        if( ( dirtyFlags & 0x1L ) != 0L ) {
            TextView labelText = this.labelText;
            // The boolean comes from the show_business_info resource, so it follows the active
            // resource qualifiers and is read again on each such pass.
            TextViewUtil.setLoading( labelText, labelText.getResources().getBoolean( R.bool.show_business_info ) );
            TextViewUtil.applyShadow( this.infoLabel1, true );
            TextViewUtil.applyShadow( this.infoLabel2, true );
            TextViewUtil.applyShadow( this.infoLabel3, true );
            TextViewUtil.applyShadow( this.infoLabel4, true );
            TextViewUtil.applyShadow( this.infoLabel5, true );
            TextViewUtil.applyShadow( this.infoLabel6, true );
            TextViewUtil.applyShadow( this.infoLabel7, true );
            TextViewUtil.applyShadow( this.infoLabel8, true );
            TextViewUtil.applyShadow( this.infoLabel9, true );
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
        // With no observed fields, this callback has nothing to map and reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
