/*
 * Binds a toolbar layout that holds back, call, search, record-select and toggle buttons, a title,
 * a memo area and a button row. The constructor maps the views by id, passes ten of them to
 * MemoToolbarBinding and keeps the root Toolbar itself. Its binding methods track only a single
 * dirty bit: executeBindings clears that bit without touching any view, and no data is observed.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class MemoToolbarBinding2 extends MemoToolbarBinding {

    /**
     * Ids map to slots 1 to 10; slot 0 is the root Toolbar, which mapBindings finds by its tag.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final Toolbar toolbar;

    static {
        viewIds.put(R.id.back_btn, 1);
        // The layout's title view must use this id.
        viewIds.put(com.mingchuangyi.sujibao.R.id.title, 2);
        viewIds.put(R.id.memo_wrap, 3);
        viewIds.put(R.id.memo_new, 4);
        viewIds.put(R.id.memos, 5);
        viewIds.put(R.id.buttons_wrap, 6);
        viewIds.put(R.id.call_btn, 7);
        viewIds.put(R.id.search_btn, 8);
        viewIds.put(R.id.record_select_btn, 9);
        viewIds.put(R.id.toggle_btn, 10);
    }

    public MemoToolbarBinding2(DataBindingComponent component, View view) {
        // Returns 11 entries: the root plus the ten ids above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, viewIds));
    }

    private MemoToolbarBinding2(DataBindingComponent component, View view, Object[] objects) {
        // Arguments are cast by slot number, so the slots in the id table must stay in step with
        // this argument list.
        super(component, view, 0, (ImageButton) objects[1], (LinearLayout) objects[6],
            (ImageButton) objects[7], (TextView) objects[4], (FrameLayout) objects[3],
            (MemoView) objects[5], (ImageButton) objects[9], (ImageButton) objects[8],
            (TextView) objects[2], (ImageButton) objects[10]);
        toolbar = (Toolbar) objects[0];
        toolbar.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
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
