/*
 * Abstract binding for a title layout. It passes its one title TextView to
 * ItemMembershipHeaderBinding and also keeps it as titleText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding3 extends ItemMembershipHeaderBinding {

	public TitleBinding3(Object obj, View root, int localFieldCount,
			TextView titleText) {
		super(obj, root, localFieldCount, titleText);

		this.titleText = titleText;
	}

	public static final int DEFAULT_VIEW_ID = 0;
	public final TextView titleText;
}
