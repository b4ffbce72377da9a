/*
 * Adapts a Kotlin no-argument function to View.OnClickListener. onClick ignores the clicked view
 * and invokes the stored action once per click, with no debounce.
 */
package app.listener;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the given action on every click of the view it is set on (the main banner's action button).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Function0<Unit> action;

    public ActionClickListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
