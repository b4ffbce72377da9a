package app.ui.binding;

/**
 * Binding for the capture list layout. It binds no variables, so a rebind only clears its dirty
 * flags.
 */
public class CaptureListBinding extends ToolbarListBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the slots run
     * from 1 to 8, and mapBindings is given 9 slots.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.appbar_layout, 1);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.back_btn, 2);
        // This title id must match the id used in the layout, or slot 3 stays null.
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.title, 3);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.guide_tag, 4);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.top_banner, 5);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.top_banner_message, 6);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.recycler, 7);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.start_vito, 8);
    }
    // dirty bits for pending rebinds
    public long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public CaptureListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }
    /**
     * The slot order here must follow viewIdMap. Each cast takes the view stored under the
     * matching index.
     */
    private CaptureListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds it instead of
        // binding again.
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings() report pending work. A rebind then
                // only resets the flags.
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
