/*
 * Binds a permission guide layout: a root ConstraintLayout with an image and two TextViews passed
 * to TextBaseBinding. Nothing is observed, so the only dirty bit is 0x1 from invalidateAll. The
 * first pass styles the guide text once: the permission_guide_link string is made bold and then
 * colored with colorPrimary through TextViewUtil.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.logging.TextViewUtil;

import com.mingchuangyi.sujibao.R;

public class PermissionGuideBinding extends TextBaseBinding {

    /**
     * Slots 2 and 3 are found by id; slot 1, the guide text, is tagged in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put( R.id.image_view_permission, 2 );
        sViewsWithIds.put( R.id.text_view_permission_1, 3 );
    }

    public PermissionGuideBinding( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 4, null, sViewsWithIds ) );
    }

    private PermissionGuideBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // Zero observed fields; the view in slot 1 becomes the text field.
        super( bindingComponent, root, 0,
            (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1] );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag( null );
        // text is the slot 1 view stored by the base constructor; its layout tag is cleared like
        // the root's.
        this.text.setTag( null );

        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized( this ) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Highlights the settings link inside the guide text
        if( ( dirtyFlags & 0x1L ) != 0L ) {
            TextView text = this.text;
            // The link string is read from resources at pass time, so it follows the current
            // locale.
            TextViewUtil.applyBold( text, text.getResources().getString( R.string.permission_guide_link ) );
            TextView text1 = this.text;
            // getColorFromResource resolves colorPrimary against the text view's context.
            TextViewUtil.applyColors( text1, text1.getResources().getString( R.string.permission_guide_link ),
                ViewDataBinding.getColorFromResource( this.text, R.color.colorPrimary ) );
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
