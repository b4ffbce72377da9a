/*
 * Binds a bubble layout: a root ConstraintLayout plus an overlay view, a playing image, a speaker
 * switch button, a systemView container and a BubbleView handed to BubbleBaseBinding. The binding
 * observes nothing and binds no expressions, so invalidateAll sets bit 0x1 and requests a rebind,
 * and executeBindings just clears the bits. The views are used through the public fields.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class TranslationBubbleBinding extends BubbleBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout4;

    static {
        // Slots 1 to 5 come from view ids; slot 0 is the root.
        sViewsWithIds.put( R.id.systemView, 1 );
        sViewsWithIds.put( R.id.trans_text, 2 );
        sViewsWithIds.put( R.id.speaker_switch_btn, 3 );
        sViewsWithIds.put( R.id.playing, 4 );
        sViewsWithIds.put( R.id.overlay, 5 );
    }

    public TranslationBubbleBinding( DataBindingComponent bindingComponent, View root ) {
        // Six slots and no includes.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 6, null, sViewsWithIds ) );
    }

    private TranslationBubbleBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // Zero observed fields; the views go to the base constructor in its own parameter order,
        // from the overlay in slot 5 down to systemView in slot 1.
        super( bindingComponent, root, 0,
            (View) bindings[5], (ImageView) bindings[4], (SpeakerSwitchButton) bindings[3],
            (ConstraintLayout) bindings[1], (BubbleView) bindings[2] );

        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag( null );

        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized( this ) {
            // Nothing to bind, so the pass only clears the flags.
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
