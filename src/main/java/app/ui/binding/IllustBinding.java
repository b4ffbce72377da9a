/*
 * Abstract base for an illustration screen. It takes eight views and keeps three of them in final
 * fields: tagText, ggotgaruImage and illustBackground. Subclasses must pass the views in the
 * declared order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IllustBinding extends ViewDataBinding {

	public IllustBinding(Object obj, View root, int localFieldCount,
			TextView tag_other,
			ImageView ggotgaru,
			ConstraintLayout illustLayout,
			ImageView illustBack,
			ImageView illustScreen,
			ImageView scrollAnimImage,
			TextView tag,
			TextView title) {
		super(obj, root, localFieldCount);

		this.tagText = tag_other;
		this.ggotgaruImage = ggotgaru;
		this.illustBackground = scrollAnimImage;
	}

	public final TextView tagText;
	public final ImageView ggotgaruImage;
	public final ImageView illustBackground;
}
