/*
 * A Kotlin one-argument function used as a click handler for ProfileDialog; the argument is
 * ignored. Code 0 closes the dialog. Code 1 reports the partner to the dialog's listener with
 * "block", and code 2 does the same with "call"; both then close the dialog. It always returns
 * Unit.
 */
package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileClickListener extends Lambda implements Function1
{
	// action 0: 닫기, 1: 차단, 2: 전화
	public final int action;
	public final Object dialog;
	
	@Override
	final public Object invoke(Object object) {
		switch (action) {
			case 0 :	
        ((ProfileDialog) dialog).dismiss();
				break;
			case 1 :
        ProfileDialog.ProfileActionListener blockListener = ((ProfileDialog)dialog).listener;
        // The listener is null for a dialog built with the no-argument constructor; the report is
        // then skipped, but the dialog still closes.
        if (blockListener != null) {
            blockListener.onAction(((ProfileDialog) dialog).partner, "block");
        }

        ((ProfileDialog) dialog).dismiss();
				break;
			case 2 :
        ProfileDialog.ProfileActionListener callListener = ((ProfileDialog) dialog).listener;
        if (callListener != null) {
            callListener.onAction(((ProfileDialog) dialog).partner, "call");
        }

        ((ProfileDialog) dialog).dismiss();
				break;
			default:
				// Any code outside 0 to 2 throws a NullPointerException.
				throw null;
		}
		return Unit.INSTANCE;
	}
	
	public ProfileClickListener(int action, Object dialog) {
		// An arity of 1 matches Function1.
		super(1);
		this.action = action;
		this.dialog = dialog;
	}
}
