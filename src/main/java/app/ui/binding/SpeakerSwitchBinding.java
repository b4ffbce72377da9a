/*
 * Binds a LinearLayout root that holds a speaker switch ImageButton and an empty-state text view.
 * mapBindings finds the three views and passes two of them to TextButtonBinding, while this class
 * keeps the root. Beyond that it tracks only one dirty bit: it observes no data, takes no
 * variables and makes no view updates.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class SpeakerSwitchBinding extends TextButtonBinding {

    /**
     * Slots 1 and 2; slot 0 is the root, which mapBindings finds by its tag.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.switch_speaker_btn, 1);
        viewIds.put(R.id.emptyTransView, 2);
    }

    public SpeakerSwitchBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, viewIds));
    }

    private SpeakerSwitchBinding(DataBindingComponent component, View view, Object[] objects) {
        // The cast order puts the text view from slot 2 before the button from slot 1.
        super(component, view, 0, (TextView) objects[2], (ImageButton) objects[1]);
        rootLayout = (LinearLayout) objects[0];
        // Clears the tag that mapBindings used for slot 0.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single bit that hasPendingBindings reports, then asks for a rebind.
            dirtyFlags = 1;
        }
        
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
