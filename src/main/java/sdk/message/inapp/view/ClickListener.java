/*
 * Subclasses implement handleClick. onClick wraps it in a catch-all so the view's click dispatch
 * never sees a failure.
 */
package sdk.message.inapp.view;

import android.view.View;

import app.sdk.core.logging.SdkLog;

/**
 * Click listener of the in-app message views: a throw from {@link #handleClick(View)} is logged
 * and never reaches the host app.
 */
public abstract class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        try {
            handleClick(view);
        } catch (Throwable t) {
            // Catches Throwable, so errors are swallowed here too.
            SdkLog.logException(t);
        }
    }

    public abstract void handleClick(View view);
}
