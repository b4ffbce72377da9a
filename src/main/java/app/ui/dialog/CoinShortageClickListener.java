/*
 * A click handler for CoinShortageDialog that picks its behaviour from an integer code. Either
 * code calls one of the dialog's callbacks and then dismisses it.
 */
package app.ui.dialog;

import android.view.View;

public final class CoinShortageClickListener implements View.OnClickListener
{
	// action 0: 취소, 1: 코인샵으로 이동
	public final int action;
	public final Object dialog;
	
	@Override
	final public void onClick(View view)
	{
		switch (action) {
			case 0 :	
				((CoinShortageDialog) dialog).onCancel.invoke();
				((CoinShortageDialog) dialog).dismiss();
				break;
			case 1 :	
				((CoinShortageDialog) dialog).onGotoEldeLin.invoke();
                ((CoinShortageDialog) dialog).dismiss();
				break;
			default:
				// Any code other than 0 or 1 throws a NullPointerException.
				throw null;
		}
	}
	
	public CoinShortageClickListener(int action, Object dialog) {
		super();
		this.action = action;
		this.dialog = dialog;
	}
}
