/*
 * Binds a launch-screen layout whose root is a FrameLayout. It passes the background, frame, logo
 * and text views to AbstractFrameContainerBinding, which keeps only the frame. With no variables,
 * executeBindings just clears the pending flag.
 */
package app.ui.binding;

public class SplashBinding extends AbstractFrameContainerBinding {

    /**
     * Three id-mapped children fill slots 1 to 3. The root frame occupies slot 0.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.background, 1);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.logo, 2);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.textView5, 3);
    }
    // dirty bits for pending rebinds
    public long dirtyFlags = -1L;

    public SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The root from slot 0 is passed as the frame argument, so frameLayout is the layout root
        // itself.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag through the inherited field before this binding is stored under
        // the dataBinding tag.
        this.frameLayout.setTag(null);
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
