/*
 * Holds what is needed to finish showing a message once its image is downloaded: the display,
 * campaign, activity, filled binder and image url. It is passed to ImageLoadTask as the loader
 * listener, and ImageSetTask reads its fields.
 */
package inapp.message.display;

import android.app.Activity;

import e0.l.c.image.ImageLoader;
import app.message.model.Campaign;

//in app message
//image request
public class ImageRequest implements ImageLoader.Listener {
    public final InAppMessageDisplay display;
    public final Campaign message;
    public final Activity activity;
    public final MessageBinder binder;
    public final String url;
    
    public ImageRequest(InAppMessageDisplay display, Campaign message, Activity activity, MessageBinder binder, String url) {
        this.display = display;
        this.message = message;
        this.activity = activity;
        this.binder = binder;
        this.url = url;
    }
}
