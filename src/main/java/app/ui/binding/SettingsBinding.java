/*
 * Abstract binding for a settings screen with two containers, each holding a SwitchCompat, plus a
 * toolbar include kept as footer. It declares setters for an ObservableBoolean view model and a
 * LiveData checked state, whose public fields live here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class SettingsBinding extends ViewDataBinding {

	/**
	 * Both setters are abstract; a concrete subclass decides how each value is stored and bound.
	 */
	public abstract void setViewModel(ObservableBoolean vm);
	public abstract void setCheckedState(MutableLiveData<Boolean> status);
	public SettingsBinding(Object bindingComponent, View root, int localFieldCount,
			LinearLayout container_left,
			SwitchCompat status_left,
			LinearLayout container_right,
			SwitchCompat status_right,
			ToolbarBindingBase toolbar) {
		super(bindingComponent, root, localFieldCount);

		this.leftContainer = container_left;
		this.leftSwitch = status_left;
		this.rightContainer = container_right;
		this.rightSwitch = status_right;
		// The toolbar include is stored under the name footer.
		this.footer = toolbar;
	}

	public final LinearLayout leftContainer;
	public final SwitchCompat leftSwitch;
	public final LinearLayout rightContainer;
	public final SwitchCompat rightSwitch;
	public final ToolbarBindingBase footer;
	public ObservableBoolean viewModel;
	public MutableLiveData<Boolean> checkedState;
}
