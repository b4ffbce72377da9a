/*
 * Binds a layout of five text labels plus two id-mapped views. Its only binding work is applying a
 * text shadow to each label. The constructor maps eight slots, hands slots 6 and 7 to
 * ButtonTextBinding2, keeps slots 0 to 5 here and clears their tags before requesting a pass. Each
 * pass copies and clears dirtyFlags under the lock and reapplies the shadows when bit 0x1 was set.
 */
package app.ui.binding;

public class EldeLinBinding2 extends ButtonTextBinding2 {

    /**
     * Only slots 6 and 7 are listed. Slots 1 to 5, the labels, are not in this map and are filled
     * from their layout tags.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.coin_shop, 6);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.service_term, 7);
    }
    // dirty bits for pending rebinds
    public long dirtyFlags = -1L;
    // views
    public final android.widget.TextView fifthLabel;
    public final android.widget.TextView firstLabel;
    public final android.widget.TextView fourthLabel;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView secondLabel;
    public final android.widget.TextView thirdLabel;

    public EldeLinBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Eight slots: the root at 0, the labels at 1 to 5, coin_shop at 6 and service_term at 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    private EldeLinBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 6 is cast to Button and slot 7 to TextView, so those ids must name views of those
        // types in the layout or the casts fail.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLabel = (android.widget.TextView) bindings[1];
        this.firstLabel.setTag(null);
        this.secondLabel = (android.widget.TextView) bindings[2];
        this.secondLabel.setTag(null);
        this.thirdLabel = (android.widget.TextView) bindings[3];
        this.thirdLabel.setTag(null);
        this.fourthLabel = (android.widget.TextView) bindings[4];
        this.fourthLabel.setTag(null);
        this.fifthLabel = (android.widget.TextView) bindings[5];
        this.fifthLabel.setTag(null);
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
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

    /**
     * The shadow is set only when bit 0x1 is dirty. That happens on the first pass, when the flags
     * start at -1, and after each invalidateAll().
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a later invalidateAll queue a fresh
            // pass instead of being swallowed by this one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.logging.TextViewUtil.applyShadow(this.firstLabel, true);
            app.logging.TextViewUtil.applyShadow(this.secondLabel, true);
            app.logging.TextViewUtil.applyShadow(this.thirdLabel, true);
            app.logging.TextViewUtil.applyShadow(this.fourthLabel, true);
            app.logging.TextViewUtil.applyShadow(this.fifthLabel, true);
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
