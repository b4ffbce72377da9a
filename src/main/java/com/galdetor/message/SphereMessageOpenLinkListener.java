package com.galdetor.message;

import android.app.Activity;

/**
 * Lets the app take over a link opened from the message activity.
 */
public interface SphereMessageOpenLinkListener {
    boolean openLink(Activity sphereMessageActivity, String url);
}
