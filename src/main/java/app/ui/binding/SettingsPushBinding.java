/*
 * Binds the push-settings screen. It has an app bar with an included toolbar, text rows, and a
 * switch whose checked state follows the view model's marketingAgreed flag. Dirty bits record what
 * changed: 1 for the toolbar, 2 for the flag, 4 for the view model and 8 for a full invalidate.
 * executeBindings reads these bits to choose which views to touch, then runs the toolbar's
 * bindings. Tapping the switch goes through a ClickListener to onItemClick, which starts the
 * marketing-allow action in the view model's coroutine scope. A view model must be set for the
 * switch to show the flag and for clicks to act.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

import app.settings.menu.MarketingAllowAction;
import app.settings.menu.MarketingConsentViewModel;
import c.a.a.click.ClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class SettingsPushBinding extends SwitchSettingsBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray VIEW_IDS;

    static {
        // 11 slots. The toolbar layout included inside slot 1 (the app bar) is bound into slot 3
        // as a child binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            1,
            new String[] {"toolbar_default"},
            new int[] {3},
            new int[] {R.layout.toolbar_default});
        VIEW_IDS = new SparseIntArray();
        // Slots 0 to 3 (root, app bar, switch and toolbar) are not in this table. It maps the
        // remaining ids to slots 4 to 10.
        VIEW_IDS.put(R.id.push_wrap, 4);
        VIEW_IDS.put(R.id.title_push, 5);
        VIEW_IDS.put(R.id.text_view_description1, 6);
        VIEW_IDS.put(R.id.push_status, 7);
        VIEW_IDS.put(R.id.marketing_switch, 8);
        VIEW_IDS.put(R.id.title_marketing, 9);
        VIEW_IDS.put(R.id.text_view_description2, 10);
    }

    /**
     * Created once in the constructor and attached to the switch by executeBindings when the
     * full-invalidate bit is set.
     */
    public final View.OnClickListener clickListener;
    public final AppBarLayout appBar;

    /**
     * All bits are set until invalidateAll in the constructor narrows it to 8.
     */
    public long dirtyFlags = -1L;

    public SettingsPushBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, VIEW_IDS));
    }

    private SettingsPushBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Two observed fields: 0 is the toolbar binding and 1 is the view model's marketingAgreed
        // flag, registered in executeBindings.
        super(bindingComponent, view, 2
                , (FrameLayout) bindings[0]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[4]
                , (SwitchCompat) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (ToolbarBindingBase) bindings[3]
        );
        // Clears the tags on the root, the app bar and the switch now that they are mapped.
        this.frameLayout.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.switchView.setTag(null);
        // Registers the toolbar as field 0, so its changes come back as onFieldChange case 0.
        setContainedBinding(this.toolbarBinding);
        view.setTag(R.id.dataBinding, this);
        // The id 1 passed here comes back as sourceId in onItemClick; only one click source exists.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ToolbarBindingBase) object, fieldId);
            case 1 :
                return onChangeViewModelMarketingAgreed((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBindingBase ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. It sets bit 2 so the next executeBindings rereads the flag and
     * updates the switch.
     */
    private boolean onChangeViewModelMarketingAgreed(ObservableBoolean ViewModelMarketingAgreed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 4 makes the next executeBindings reread marketingAgreed from the new model and move the
     * observation to it. With a null model, the switch is set unchecked.
     */
    @Override
    public void setViewModel(MarketingConsentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Read once into a local so that the null checks and the launch all use the same model.
        MarketingConsentViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = (viewModel != null);
        if (viewModelNonNull) {

            // While marketingTermId is null, nothing is launched and the click has no effect.
            boolean viewModelMarketingTermIdJavaLangObjectNull = (viewModel.marketingTermId) != (null);

            if (viewModelMarketingTermIdJavaLangObjectNull) {

                // Runs in the view model's own scope, so the work is cancelled when that view
                // model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MarketingAllowAction(viewModel).allow(continuation));
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so changes made during binding stay
            // set for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        MarketingConsentViewModel viewModel = this.viewModel;
        boolean marketingAgreedValue = false;
        ObservableBoolean marketingAgreed = null;
        // Rebind the switch when the view model or its marketing flag changed
        long switchDirty = 0xeL & dirty;
        // 0xe covers bits 2, 4 and 8, so a toolbar-only change (bit 1) skips the switch. For
        // example, after setViewModel dirty is 4, and 4 & 0xe = 4, so the switch is rebound.
        if (switchDirty != 0L) {
            if (viewModel != null) {
                marketingAgreed = viewModel.marketingAgreed;
            }
            // Moves field 1's observation to the current flag, or drops it when the flag is null.
            // Later flag changes then reach onChangeViewModelMarketingAgreed.
            updateRegistration(1, marketingAgreed);
            if (marketingAgreed != null) {
                marketingAgreedValue = marketingAgreed.get();
            }
        }
        if (switchDirty != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, marketingAgreedValue);
        }
        // Only invalidateAll sets bit 8, so the listener is attached on the first pass and after
        // each full invalidate.
        if ((dirty & 8L) != 0L) {
            this.switchView.setOnClickListener(clickListener);
        }
        // Toolbar bindings run last, after this binding's own views are updated.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar child also counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-invalidate bit: the next pass rebinds the switch and its listener.
            dirtyFlags = 8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only the viewModel id is accepted and routed to setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((MarketingConsentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
