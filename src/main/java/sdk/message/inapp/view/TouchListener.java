/*
 * Subclasses implement handleTouch and return whether they consumed the event. onTouch passes that
 * result on unchanged.
 */
package sdk.message.inapp.view;

import android.view.MotionEvent;
import android.view.View;

import app.sdk.core.logging.SdkLog;

/**
 * Touch listener of the in-app message views: a throw from {@link #handleTouch} is logged and the
 * touch counts as not handled.
 */
public abstract class TouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            return handleTouch(view, event);
        } catch (Throwable t) {
            SdkLog.logException(t);
            // Returning false after a throw lets the view fall back to its own touch handling.
            return false;
        }
    }

    public abstract boolean handleTouch(View view, MotionEvent event);
}
