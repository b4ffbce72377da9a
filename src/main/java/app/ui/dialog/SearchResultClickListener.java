/*
 * A click handler for SearchResultDialog. Each code first logs its own tracker event, with null
 * parameters, and then acts. Code 0 only dismisses the dialog. Code 1 calls onGotoEldeLin and then
 * dismisses.
 */
package app.ui.dialog;

import android.view.View;

import app.auth.TrackerHolder;

public final class SearchResultClickListener implements View.OnClickListener
{
	// action 0: 취소, 1: 코인샵으로 이동
	public final int action;
	public final Object dialog;
	
	@Override
	final public void onClick(View view)
	{
		switch (action) {
			case 0 :
				TrackerHolder.getTracker().logEvent("partner_search_all_cancel", null);
				((SearchResultDialog) dialog).dismiss();
				break;
			case 1 :
				TrackerHolder.getTracker().logEvent("partner_search_eldelin", null);
				((SearchResultDialog) dialog).onGotoEldeLin.invoke();
				((SearchResultDialog) dialog).dismiss();
				break;
			default:
				// Any code other than 0 or 1 throws a NullPointerException.
				throw null;
		}
	}
	
	public SearchResultClickListener(int action, Object dialog) {
		super();
		this.action = action;
		this.dialog = dialog;
	}
}
