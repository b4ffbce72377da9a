/*
 * Holds the activity that a launch-screen observer's dialogs act on; subclasses supply onChanged
 * and reach the screen through host from their dialog buttons.
 */
package app.ui.launch;

import android.app.Activity;

import androidx.lifecycle.Observer;

/**
 * The launch screen's step observer, which shows the update and maintenance dialogs; their
 * buttons (MarketLinkAction) reach the screen through host.
 */
public abstract class LaunchActivityDialog implements Observer {
    public final Activity host;

    public LaunchActivityDialog(Activity host) {
        this.host = host;
    }
}
