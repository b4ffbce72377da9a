/*
 * A Kotlin one-argument function passed as a link click handler by TransPackFailedDialog. Both
 * codes only look up the dialog's activity and return Unit; nothing else happens on click.
 */
package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TransPackFailedClickListener extends Lambda implements Function1
{
	public final int action;
	public final Object dialog;
	
	@Override
	final public Object invoke(Object object) {
		switch ($action()) {
			case 0 :
				// 액티비티를 조회만 하고 다른 동작은 하지 않는다.
				((TransPackFailedDialog) dialog).getActivity();
				break;
			case 1 :
				((TransPackFailedDialog) dialog).getActivity();
				break;
			default:
				// Any code other than 0 or 1 throws a NullPointerException.
				throw null;
		}
		return Unit.INSTANCE;
	}

	/**
	 * Returns the stored code for the switch above.
	 */
	private int $action() {
		return action;
	}
	
	public TransPackFailedClickListener(int action, Object dialog) {
		super(1);
		this.action = action;
		this.dialog = dialog;
	}
}
