/*
 * Abstract binding for a profile guide row with a profile image, title, message, tag icon, created
 * time and a guideline. It passes all six views to ItemSamplePartnerBinding and also keeps the
 * created time and title texts in its own final fields.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.ProfileImageView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileGuideBinding extends ItemSamplePartnerBinding {

	public ProfileGuideBinding(Object obj, View root, int localFieldCount,
			TextView createdTime,
			ImageView guideTag,
			Guideline guidelineProfileimageEnd,
			TextView message,
			ProfileImageView profileView,
			TextView title) {
		// The superclass receives the views in this same order.
		super(obj, root, localFieldCount, createdTime, guideTag, guidelineProfileimageEnd, message, profileView, title);

		this.createdTimeText = createdTime;
		this.titleText = title;
	}

	public static final int DEFAULT_VIEW_ID = 0;
	public final TextView createdTimeText;
	public final TextView titleText;
}
