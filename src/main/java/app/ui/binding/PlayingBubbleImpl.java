/*
 * Binding for a playback bubble layout with no variables. The constructor takes the five views
 * found through the id map, hands them to SpeakerBinding, tags the root so the binding can be
 * fetched from the view, and invalidates itself. Rebinding writes nothing to the views and only
 * clears the dirty flag.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class PlayingBubbleImpl extends SpeakerBinding {

    /**
     * Ids map to slots 1 to 5; slot 0 is the root, so mapBindings is called with 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.systemView, 1);
        sViewsWithIds.put(R.id.trans_text, 2);
        sViewsWithIds.put(R.id.speaker_switch_btn, 3);
        sViewsWithIds.put(R.id.playing, 4);
        sViewsWithIds.put(R.id.overlay, 5);
    }
    public final ConstraintLayout rootLayout2;

    public long dirtyFlags = -1;

    public PlayingBubbleImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PlayingBubbleImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 5, 4, 3, 1, 2; the superclass's parameter order decides
        // where each view lands, and a cast throws at construction if an id points at a view of
        // another type.
        super(bindingComponent, root, 0, (View) bindings[5],
                (ImageView) bindings[4], (SpeakerSwitchButton) bindings[3],
                (ConstraintLayout) bindings[1], (BubbleView) bindings[2]);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
