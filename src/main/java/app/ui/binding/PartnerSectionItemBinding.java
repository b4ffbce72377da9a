/*
 * Binds a partner row that carries a section header: a root LinearLayout with an included divider
 * layout, a section divider with a line and title, and the content, profile, name, memo, summary,
 * badge, time and check views passed to MemoItemLayoutBaseBinding. The included divider binding is
 * its one observed field and a contained child. Lifecycle owner, invalidation and pending checks
 * are passed on to the divider, and executeBindings clears the flags and runs it. The row binds no
 * expressions of its own.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.example.text.styling.roundedbg.RoundedBgTextView;
import com.mingchuangyi.sujibao.R;

public class PartnerSectionItemBinding extends MemoItemLayoutBaseBinding {

    /**
     * Fourteen slots; slot 0 includes item_partner_list_divider, whose binding lands in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts( 14 );
    /**
     * Slots 2 to 13 come from view ids: the section header in slots 2 to 4, the row content in
     * slots 5 to 13.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    static {
        sIncludes.setIncludes( 0, new String[]{"item_partner_list_divider"}, new int[]{1}, new int[]{R.layout.item_partner_list_divider} );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.section_divider, 2 );
        sViewsWithIds.put( R.id.section_line, 3 );
        sViewsWithIds.put( R.id.section_divider_Title, 4 );
        sViewsWithIds.put( com.mingchuangyi.sujibao.R.id.content, 5 );
        sViewsWithIds.put( R.id.profile_view, 6 );
        sViewsWithIds.put( R.id.name_wrap, 7 );
        sViewsWithIds.put( R.id.name, 8 );
        sViewsWithIds.put( R.id.memos, 9 );
        sViewsWithIds.put( R.id.summary_message, 10 );
        sViewsWithIds.put( R.id.badge_count, 11 );
        sViewsWithIds.put( R.id.last_time, 12 );
        sViewsWithIds.put( R.id.check, 13 );
    }

    public PartnerSectionItemBinding( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 14, sIncludes, sViewsWithIds ) );
    }

    private PartnerSectionItemBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // The 1 counts the one observed field, the divider binding; the views go to the base
        // constructor in its own parameter order, not in slot order.
        super( bindingComponent, root, 1,
            (TextView) bindings[11], (AppCompatCheckBox) bindings[13], (LinearLayout) bindings[5]
            , (DividerBindingBase) bindings[1], (TextView) bindings[12], (MemoView) bindings[9],
            (RoundedBgTextView) bindings[8], (LinearLayout) bindings[7],
            (ProfileImageView) bindings[6], (LinearLayout) bindings[2],
            (TextView) bindings[4], (View) bindings[3]
            ,
            (TextView) bindings[10] );

        ViewDataBinding included = this.includedBinding;
        if( included != null ) {
            // Attaches the divider as a child, so executeBindingsOn can run it in this binding's
            // pass.
            setContainedBinding( included );
        }

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag( null );

        // Lets the binding be looked up from its root view under the dataBinding id.
        root.setTag( R.id.dataBinding, this );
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
        // fieldId 0 is a change of the whole divider binding; it marks 0x1 and reports a handled
        // change.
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
        // Hands the owner to the divider, so its LiveData expressions, if any, observe under the
        // same lifecycle.
        this.includedBinding.setLifecycleOwner( lifecycleOwner );
    }

    @Override
    public void executeBindings() {
        synchronized( this ) {
            dirtyFlags = 0L;
        }
        // The divider's own dirty flags decide whether it rebinds.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            if( dirtyFlags != 0L ) {
                return true;
            }
        }
        // Pending if either this binding or the divider has work left.
        return includedBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized( this ) {
            dirtyFlags = 0x2L;
        }
        // Sets 0x2 here and invalidates the divider too, so a full invalidation reaches both
        // layouts.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
