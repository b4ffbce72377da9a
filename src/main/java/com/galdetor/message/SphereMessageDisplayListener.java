package com.galdetor.message;

import android.app.Activity;

/**
 * Callbacks reporting that an in-app message was shown, dismissed or clicked.
 */
public interface SphereMessageDisplayListener {
    void messageShown(Activity activity, String instanceId);
    void messageDismissed(Activity activity, String instanceId);
    void messageClicked(Activity activity, String link, String instanceId);
}
