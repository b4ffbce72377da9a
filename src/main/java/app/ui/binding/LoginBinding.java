/*
 * Binding for a login screen that embeds two included layouts, each with its own binding, inside
 * the content LinearLayout. The parent holds no variables. Its work is to register both children
 * as contained bindings and to forward invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings to them. When a child reports a change, onFieldChange sets parent bit 0x1 or
 * 0x2, and executeBindings then runs the children's own pending bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingchuangyi.sujibao.R;

public class LoginBinding extends LoginBindingBase {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total. setIncludes(1, ...) places the two includes under the view in slot
        // 1, with their bindings landing in slots 2 and 3 from the given layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[] {"btn_login_qq", "btn_login_wechat"},
                new int[] {2, 3},
                new int[] {com.mingchuangyi.sujibao.R.layout.btn_login_qq,
                        com.mingchuangyi.sujibao.R.layout.btn_login_wechat});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.login_agree, 5);
        sViewsWithIds.put(R.id.login_agree_cb, 6);
        sViewsWithIds.put(R.id.login_agree_text, 7);
    }

    public LoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, which matches the two child bindings that report through
        // onFieldChange with ids 0 and 1.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (LoadingItemBinding) bindings[3]
                , (ImageTextBinding) bindings[2]
                );
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        // setContainedBinding ties each child to this binding, so a rebind the child requests is
        // routed through the parent.
        setContainedBinding(this.signInWechat);
        setContainedBinding(this.signInQq);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated before requestRebind, so the parent's single pass finds them
        // dirty too.
        signInQq.invalidateAll();
        signInWechat.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child can be pending while the parent's own flags are zero, so both children are
        // checked after the local test.
        if (signInQq.hasPendingBindings()) {
            return true;
        }
        if (signInWechat.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        signInQq.setLifecycleOwner(lifecycleOwner);
        signInWechat.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                // The field id matches the local field index; 0 is signInQq and 1 is signInWechat.
                return onChangeLeftItem((ImageTextBinding) variable, variableId);
            case 1 :
                return onChangeRightItem((LoadingItemBinding) variable, variableId);
        }
        return false;
    }
    private boolean onChangeRightItem(LoadingItemBinding RightItem, int variableId) {
        // 0 is BR._all
        if (variableId == 0) {
            synchronized(this) {
                    // This bit only marks the parent as pending; executeBindings does not branch
                    // on it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftItem(ImageTextBinding LeftItem, int variableId) {
        if (variableId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Parent flags are cleared but not read; executeBindingsOn runs each child's pending
        // bindings in this order.
        executeBindingsOn(signInQq);
        executeBindingsOn(signInWechat);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInQq
        flag 1 (0x2L): signInWechat
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
