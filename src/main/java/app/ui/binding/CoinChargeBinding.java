/*
 * Binds a coin-balance layout that has no variables or expressions. The constructor maps the root
 * and four id-mapped children into slots, passes the button, icon and two texts to
 * AbstractCoinBalanceBinding, and marks itself pending. executeBindings only clears the dirty
 * flag, because nothing is ever written to the views.
 */
package app.ui.binding;

public class CoinChargeBinding extends AbstractCoinBalanceBinding {

    /**
     * Maps each view id to its bindings slot. Slot 0 is the root, so four ids need an array of
     * five.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.coin_label, 1);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.coin_count, 2);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.btn_charge, 3);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.btn_eldelin, 4);
    }
    // dirty bits for pending rebinds
    public long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public CoinChargeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }
    private CoinChargeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 3 is the
        // charge button and slot 2 the coin count, so each id must name a view of the cast type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        // Leaves dirtyFlags at 0x1, so hasPendingBindings reports true until the first pass clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
