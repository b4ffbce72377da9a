/*
 * Abstract layer that adds no fields or behaviour. Its constructor passes its three arguments
 * straight to ItemEldeLinCompleteBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ItemEldeLinCompleteBinding {

	public PlainBinding(Object obj, View root, int localFieldCount) {
		super(obj, root, localFieldCount);

	}

}
