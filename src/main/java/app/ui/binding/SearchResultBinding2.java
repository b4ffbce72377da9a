/*
 * Binds a search result screen. It maps a result container, a tab layout, a ViewPager2 and an
 * empty-search view, and passes them to TabPagerBinding. No expressions are bound, so only a dirty
 * flag is kept: invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mingchuangyi.sujibao.R;

public class SearchResultBinding2 extends TabPagerBinding  {

    /**
     * Maps four view ids to slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.search_result, 1);
        VIEW_IDS.put(R.id.tab_layout, 2);
        VIEW_IDS.put(R.id.pager, 3);
        VIEW_IDS.put(R.id.empty_search_view, 4);
    }

    public final FrameLayout rootView;

    /**
     * All bits are set until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public SearchResultBinding2(DataBindingComponent bindingComponent, View view) {
        // The array size 5 is the root plus the four ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private SearchResultBinding2(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The parent takes the empty view (4), the pager (3), the result container (1) and the
        // tabs (2) in that order. Each cast must match its slot.
        super(bindingComponent, view, 0
                , (LinearLayout) bindings[4]
                , (ViewPager2) bindings[3]
                , (LinearLayout) bindings[1]
                , (TabLayout) bindings[2]
        );
        this.rootView = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootView.setTag(null);
        // Stores this binding on the view for later lookup.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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

    /**
     * requestRebind schedules executeBindings, which resets the flag again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
