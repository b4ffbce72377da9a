/*
 * Keeps the message settings as mutable fields of one lazily created instance shared through
 * getInstance.
 */
package app.sdk.message.image;

import com.galdetor.message.SphereMessageDisplayListener;
import com.galdetor.message.SphereMessageOpenLinkListener;

/**
 * Settings of the in-app message SDK, one per process: the message server's test host and the
 * host app's listeners.
 */
public class MessageConfig {
    public static volatile MessageConfig instance;

    /** Fetches from the message server's test host. */
    public boolean internalMode = false;
    /**
     * Both listeners start null; nothing in this class assigns them.
     */
    public SphereMessageDisplayListener displayListener;
    public SphereMessageOpenLinkListener openLinkListener;

    /**
     * Double-checked locking on the volatile field creates a single shared instance.
     */
    public static MessageConfig getInstance() {
        if (instance == null) {
            synchronized (MessageConfig.class) {
                if (instance == null) {
                    instance = new MessageConfig();
                }
            }
        }
        return instance;
    }
}
