/*
 * Abstract binding for a list header with an icon, a profile item include and a time text. It
 * keeps only the include and the time text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBinding extends ViewDataBinding {

	/**
	 * leftIcon is accepted but not stored.
	 */
	public ListHeaderBinding(Object obj, View root, int localFieldCount,
			ImageView leftIcon,
			ProfileGuideBinding profileItem,
			TextView timeText) {
		super(obj, root, localFieldCount);

		this.profileItem = profileItem;
		this.timeText = timeText;
	}

	public final ProfileGuideBinding profileItem;
	public final TextView timeText;
}
