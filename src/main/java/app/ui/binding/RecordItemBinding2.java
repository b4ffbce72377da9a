/*
 * Binds a record row of four text views. The root ConstraintLayout is passed to FourTextBinding
 * rather than kept in a field here. The row has no variables, so its single dirty bit only tracks
 * the first pass.
 */
package app.ui.binding;

public class RecordItemBinding2 extends FourTextBinding {

    /**
     * The date is at 1, the partner number at 2, the record date at 3 and the amount at 4. The
     * root takes slot 0, so five slots are needed.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.date, 1);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.partner_number, 2);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.rec_date, 3);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.amount, 4);
    }
    // dirty bits for pending rebinds
    public long dirtyFlags = -1L;

    public RecordItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }
    private RecordItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The amount (slot 4) is passed first, then the date, partner number and record date,
        // matching the superclass order. The root from slot 0 goes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // this.root names an inherited field, while the next line uses the constructor parameter
        // also called root.
        this.root.setTag(null);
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
