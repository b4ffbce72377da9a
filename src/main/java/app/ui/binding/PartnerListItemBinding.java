/*
 * Binds a partner list row: a root LinearLayout whose first child is an included divider layout,
 * plus the content, profile, name, memo, summary, badge, time and check views handed to
 * MemoItemBaseBinding. The divider's binding is the only observed field and is made a contained
 * child. This binding forwards lifecycle owner, invalidation and pending checks to the divider and
 * runs it from executeBindings. The row binds no expressions of its own.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.example.text.styling.roundedbg.RoundedBgTextView;
import com.mingchuangyi.sujibao.R;

public class PartnerListItemBinding extends MemoItemBaseBinding {

    /**
     * Twelve slots; slot 0, the root, includes item_partner_list_divider, whose binding goes to
     * slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts( 12 );
    /**
     * Slots 2 to 11 are found by view id.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout3;

    static {
        sIncludes.setIncludes( 0, new String[]{"item_partner_list_divider"}, new int[]{1}, new int[]{R.layout.item_partner_list_divider} );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( com.mingchuangyi.sujibao.R.id.content, 2 );
        sViewsWithIds.put( R.id.guideline_profileimage_end, 3 );
        sViewsWithIds.put( R.id.profile_view, 4 );
        sViewsWithIds.put( R.id.name_wrap, 5 );
        sViewsWithIds.put( R.id.name, 6 );
        sViewsWithIds.put( R.id.memos, 7 );
        sViewsWithIds.put( R.id.summary_message, 8 );
        sViewsWithIds.put( R.id.badge_count, 9 );
        sViewsWithIds.put( R.id.last_time, 10 );
        sViewsWithIds.put( R.id.check, 11 );
    }

    public PartnerListItemBinding( DataBindingComponent bindingComponent, View root ) {
        // mapBindings also creates the included divider's binding in slot 1, so it can be cast to
        // DividerBindingBase below.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 12, sIncludes, sViewsWithIds ) );
    }

    private PartnerListItemBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // One observed local field, the divider binding; the views go to the base constructor in
        // its own parameter order, not in slot order.
        super( bindingComponent, root, 1,
            (TextView) bindings[9], (AppCompatCheckBox) bindings[11]
            , (ConstraintLayout) bindings[2], (Guideline) bindings[3],
            (DividerBindingBase) bindings[1], (TextView) bindings[10], (MemoView) bindings[7],
            (RoundedBgTextView) bindings[6], (LinearLayout) bindings[5],
            (ProfileImageView) bindings[4], (TextView) bindings[8] );

        // includedBinding is the slot 1 binding stored by the base constructor.
        ViewDataBinding included = this.includedBinding;
        if( included != null ) {
            setContainedBinding( included );
        }

        this.rootLayout3 = (LinearLayout) bindings[0];
        // The root is slot 0, which also hosts the include; its layout tag is cleared once the
        // view is held.
        this.rootLayout3.setTag( null );

        root.setTag( R.id.dataBinding, this );
        // Sets 0x2 and invalidates the divider too, so both run on the first pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        switch( localFieldId ) {
            case 0:
                return onChangeIncluded( (DividerBindingBase) object, fieldId );
        }
        return false;
    }

    private boolean onChangeIncluded( DividerBindingBase data, int fieldId ) {
        // Only fieldId 0, a change of the whole divider binding, marks 0x1; property-level changes
        // inside it are ignored here.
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
        // Without this, LiveData used inside the divider layout would have no owner to observe
        // with.
        includedBinding.setLifecycleOwner( lifecycleOwner );
    }

    @Override
    public void executeBindings() {
        synchronized( this ) {
            dirtyFlags = 0L;
        }
        // Runs the divider's pending bindings within this pass; the row has nothing else to bind.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            if( dirtyFlags != 0L ) {
                return true;
            }
        }
        // The row counts as pending while its divider is, even when its own flags are clear.
        return includedBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized( this ) {
            dirtyFlags = 0x2L;
        }
        // Invalidates the divider as well, so a full invalidation reaches both layouts.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
