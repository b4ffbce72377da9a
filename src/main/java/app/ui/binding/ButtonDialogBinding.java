/*
 * Abstract base for a dialog layout with title, header and subtitle texts, a divider, a scrolling
 * content area, and primary and secondary buttons that each have a dummy twin. A subclass passes
 * in nine views, and each one is stored in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonDialogBinding extends ViewDataBinding {

	/**
	 * Subclasses must pass the views in this order. Two are renamed when stored: buttonDivider
	 * becomes divider and contentContainer becomes contentScroll.
	 */
	public ButtonDialogBinding(Object obj, View root, int localFieldCount,
			TextView titleText,
			View buttonDivider,
			Button primaryButton,
			Button primaryDummyButton,
			Button secondaryButton,
			Button secondaryDummyButton,
			ScrollView contentContainer,
			TextView headerText,
			TextView subtitleText) {
		super(obj, root, localFieldCount);

		this.titleText = titleText;
		this.divider = buttonDivider;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.primaryDummyButton = primaryDummyButton;
		this.secondaryDummyButton = secondaryDummyButton;
		this.contentScroll = contentContainer;
		this.headerText = headerText;
		this.subtitleText = subtitleText;
	}

	public static final int DEFAULT_VIEW_ID = 0;
	public final TextView titleText;
	public final View divider;
	public final Button primaryButton;
	public final Button primaryDummyButton;
	public final Button secondaryButton;
	public final Button secondaryDummyButton;
	public final ScrollView contentScroll;
	public final TextView headerText;
	public final TextView subtitleText;
}
