/*
 * Abstract binding for a speaker row with an indicator view, an avatar image, a speaker switch
 * button and a bubble view inside a ConstraintLayout. It passes all five to
 * ItemTransDialogMeBinding and also keeps them in its own final fields.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SpeakerBinding extends ItemTransDialogMeBinding {

	public SpeakerBinding(Object obj, View root, int localFieldCount,
			View divider_outside,
			ImageView imageView,
			SpeakerSwitchButton speaker,
			ConstraintLayout rootLayout,
			BubbleView textView) {
		super(obj, root, localFieldCount, divider_outside, imageView, speaker, rootLayout, textView);

		// Two views are renamed when stored: divider_outside becomes indicatorView and textView
		// becomes bubbleView.
		this.indicatorView = divider_outside;
		this.avatarImage = imageView;
		this.speakerSwitch = speaker;
		this.rootLayout = rootLayout;
		this.bubbleView = textView;
	}

	public final View indicatorView;
	public final ImageView avatarImage;
	public final SpeakerSwitchButton speakerSwitch;
	public final ConstraintLayout rootLayout;
	public final BubbleView bubbleView;
}
