/*
 * Removes a campaign's cached image file when the image cache maps its URL to an existing file,
 * logging any error from the lookup or deletion instead of throwing it.
 */
package app.message.trigger;

import app.task.SafeRunnable;
import app.sdk.base.logging.Logger;
import e0.l.c.image.ImageLoader;
import app.message.model.Campaign;

import java.io.File;

/**
 * Deletes the cached image file of a campaign
 */
public class MessageFileDeleter extends SafeRunnable {
    public final InAppHandler handler;

    public final Campaign message;

    public MessageFileDeleter(InAppHandler handler, Campaign campaign) {
        super();
        this.handler = handler;
        this.message = campaign;
    }

    @Override
    public void runSafely() {
        ImageLoader cache = this.handler.display.imageCache;
        // The URL is read outside the try, so the campaign must have content with an image.
        String url = this.message.content.image.url;
        try {
            File file = cache.cacheFileFor(url);
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Throwable tx) {
            Logger.logException(tx);
        }
    }
}
