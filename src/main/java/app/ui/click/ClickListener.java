/*
 * Adapts a Kotlin no-argument function into a View click listener; each click runs it, ignoring
 * the view.
 */
package app.ui.click;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickListener implements View.OnClickListener {
	public final Function0 action;

	public ClickListener(Function0 action) {
		this.action = action;
	}

	@Override
	public final void onClick(View view) {
		action.invoke();
	}
}
