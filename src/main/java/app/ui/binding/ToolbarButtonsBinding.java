/*
 * Abstract binding for a toolbar with three ImageButtons. It keeps them as firstButton,
 * secondButton and thirdButton, in the order a subclass passes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {

	public ToolbarButtonsBinding(Object obj, View root, int localFieldCount,
			ImageButton first,
			ImageButton second,
			ImageButton third) {
		super(obj, root, localFieldCount);

		this.firstButton = first;
		this.secondButton = second;
		this.thirdButton = third;
	}

	public final ImageButton firstButton;
	public final ImageButton secondButton;
	public final ImageButton thirdButton;
}
