/*
 * Concrete binding for the logout screen. It maps a six-slot view array that includes a
 * toolbar_default layout, wires the included ToolbarBindingBase in as a contained binding, and
 * shows an account id in the title text. The dirty bits are 0x1 for toolbar changes, 0x2 for a new
 * view model and 0x4 for full invalidation, and executeBindings recomputes the title only when 0x2
 * or 0x4 is set. The title comes from the auth type and user stored in SecureLocalUserPrefs; the
 * view model only has to be non-null for the user to be read.
 */
package app.ui.binding;

import ai.telvabex.vito.data.model.User;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.auth.AuthType;
import app.local.prefs.SecureLocalUserPrefs;
import app.ui.profile.ProfileViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class LogoutBinding extends AbstractLogoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The six slots are: container 0, app bar 1, title text 2, included toolbar 3, logout
        // button 4 and divider 5. The include's parent is slot 1 (the app bar), and its binding
        // lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            1
            , new String[] {"toolbar_default"}
            , new int[] {3}
            , new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_logout, 4);
        sViewsWithIds.put(R.id.divider1, 5);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout container;

    public LogoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LogoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which onFieldChange routes to the included toolbar.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (ToolbarBindingBase) bindings[3]
            );
        // Tags are cleared on the mapped views before setRootTag marks the root with this binding.
        this.titleText.setTag(null);
        this.container = (CoordinatorLayout) bindings[0];
        this.container.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        // Ties the toolbar binding to this one; its pending bindings are then run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, and the toolbar is invalidated too so both refresh on
                // the next pass.
                mDirtyFlags = 0x4L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind counts as pending here as well, even when this binding's own
        // flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 records a new model. executeBindings tests the mask 0x6, so either a new model
            // or a full invalidation refreshes the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        // Only fieldId 0, the whole-object change, sets 0x1. Because the title is gated on 0x6, a
        // toolbar change alone reruns the toolbar and leaves the title untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so any LiveData it observes follows this
        // screen's lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthType viewModelGetAuthType = null;
        ProfileViewModel viewModel = mViewModel;
        String viewModelGetUser2GetAccountIdGetAuthType = null;
        User viewModelGetUser2 = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // read the stored auth type
            viewModelGetAuthType = SecureLocalUserPrefs.INSTANCE.getAuthType2();




            // A null model leaves the user null, so the title is set to null. For example, after
            // setViewModel(null) the title text is cleared.
            if (viewModel != null) {
                // read the stored user
                viewModelGetUser2 = SecureLocalUserPrefs.INSTANCE.getUser2();
            }
            // getAccountId receives the auth type read above, which may itself be null.
            if (viewModelGetUser2 != null) {
                // read user.getAccountId(authType)
                viewModelGetUser2GetAccountIdGetAuthType = viewModelGetUser2.getAccountId(viewModelGetAuthType);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGetUser2GetAccountIdGetAuthType);
        }
        // The toolbar's own bindings run at the end of every pass, whatever flags were set here.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
