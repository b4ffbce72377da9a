/*
 * Abstract binding for a header with a title and three image views; only the title is kept. A
 * static helper inflates a layout as this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public abstract class HeaderBinding2 extends ViewDataBinding {

	public HeaderBinding2(Object obj, View root, int localFieldCount,
			TextView titleText,
			ImageView leftIconButton,
			ImageView rightIconButton,
			ImageView centerIcon) {
		super(obj, root, localFieldCount);

		this.titleText = titleText;
	}

	public static final int DEFAULT_VIEW_ID = 0;
	public final TextView titleText;

	/** The fast-scroll thumb layout, unattached. */
	public static HeaderBinding2 inflate(android.view.LayoutInflater inflater) {
		// The parent is null and attachToParent is false, so the inflated root is returned
		// detached. The result is inferred as HeaderBinding2, and a binding of any other type
		// fails that cast.
		return DataBindingUtil.inflate(inflater, R.layout.thumb_fastscroll, null, false);
	}
}
