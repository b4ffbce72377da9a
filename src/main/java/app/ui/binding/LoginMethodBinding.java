/*
 * Binds the signed-in user's name and account id into two text views of a login-method row.
 * setViewModel stores a MainViewModel and marks bit 0x2. executeBindings then reads
 * viewModel.user, registers that LiveData as local field 0 and writes the values. When the
 * LiveData changes, onFieldChange marks bit 0x1 so the next pass rereads it. The auth type is read
 * from SecureLocalUserPrefs on every pass and is not observed.
 */
package app.ui.binding;

import ai.telvabex.vito.data.model.User;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.auth.AuthType;
import app.local.prefs.SecureLocalUserPrefs;
import app.ui.main.MainViewModel;

import com.mingchuangyi.sujibao.R;

public class LoginMethodBinding extends LoginMethodBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_method, 3);
    }

    public LoginMethodBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, two tagged text views, and the login_method view found by id in
        // slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LoginMethodBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the slot that updateLiveDataRegistration(0, ...)
        // fills with viewModel.user.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                );
        this.rootLayout.setTag(null);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Only local field 0 exists; any other id returns false without marking anything.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((LiveData<User>) variable, variableId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(LiveData<User> ViewModelUser, int variableId) {
        // 0 is BR._all
        if (variableId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // variable id of viewModel
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        // requestRebind schedules the pass that reads the new view model through bit 0x2.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        java.lang.String userAccountId = null;
        java.lang.String userName = null;

        // The mask 0x7 covers all three bits, so a new view model, a user LiveData change or a
        // full invalidate each rereads everything.
        if ((dirtyFlags & 0x7L) != 0) {
            // This is read fresh on each pass, so a change to the stored auth type shows only when
            // one of the three bits triggers a rebind.
            AuthType authType = SecureLocalUserPrefs.INSTANCE.getAuthType2();
            androidx.lifecycle.LiveData<User> userVess = null;
            if (viewModel != null) {
                // read viewModel.user
                userVess = viewModel.user;
            }
            // Registering null when there is no view model drops any earlier LiveData
            // registration, so an old user source stops updating this row.
            updateLiveDataRegistration(0, userVess);

            User userValue = null;
            if (userVess != null) {
                // read viewModel.user.getValue()
                userValue = userVess.getValue();
            }
            // With no view model, no LiveData or no value yet, both strings stay null and both
            // views are given null.
            if (userValue != null) {
                userAccountId = userValue.getAccountId(authType);
                // Concatenation turns name into a String; a null name becomes the text "null".
                userName = userValue.name + "";
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, userAccountId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, userName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
