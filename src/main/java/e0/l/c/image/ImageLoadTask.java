/*
 * Runs one image fetch for a url. It reuses or downloads a disk cache file through the
 * ImageLoader, decodes that file into a bitmap, and then hands the outcome to the in-app message
 * display. The loader's pending request map, locked on the map itself, decides delivery: the task
 * removes its url entry and delivers only if a Future was still registered and not cancelled.
 * Otherwise it recycles the bitmap and logs a cancel. On success an ImageSetTask is posted to the
 * request's activity; on failure the display's listener receives onDisplayError.
 */
package e0.l.c.image;

import android.graphics.Bitmap;

import e0.l.b.logging.SphereLog;
import app.task.SafeRunnable;
import inapp.message.display.ImageRequest;
import inapp.message.display.ImageSetTask;
import inapp.message.display.InAppMessageDisplay;
import app.message.model.Campaign;
import app.message.trigger.InAppHandler;

import java.io.File;
import java.util.concurrent.Future;

/**
 * ImageLoadTask is a task to load image from given url
 */
public class ImageLoadTask extends SafeRunnable {

    public final String url; // http url of the image
    public final ImageLoader loader;
    /**
     * Cast to ImageRequest whenever results are handled, so a non-null listener must be one.
     */
    public final ImageLoader.Listener listener;

    public ImageLoadTask(ImageLoader loader,
                         String url,
                         ImageLoader.Listener listener) {
        super();
        this.loader = loader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void runSafely() {
        Bitmap bitmap = null;
        long timeNow = System.currentTimeMillis();
        long elapseTime;
        File cacheFile = null;
        // a cache file that could not be decoded is removed again
        boolean cleanUp = true;

        try {
            cacheFile = loader.cacheFileFor(this.url);
            // A null file means the url was null or empty or the path could not be built, so there
            // is nothing to delete and cleanup is turned off.
            if (cacheFile == null) {
                SphereLog.error("UrlImageLoader", "cache file: null");
                cleanUp = false;
            } else {
                if (cacheFile.exists()) {
                    cacheFile.setLastModified(System.currentTimeMillis()); // update date
                    elapseTime = System.currentTimeMillis() - timeNow;
                    if (SphereLog.isInfoEnabled()) SphereLog.info("PerformanceProfiler", "image" + " cached" + ", elapse time: " + elapseTime);
                } else {
                    // download to disk cache
                    loader.downloadImage(loader.context, this.url, cacheFile);
                    elapseTime = System.currentTimeMillis() - timeNow;
                    if (SphereLog.isInfoEnabled()) SphereLog.info("PerformanceProfiler", "image" + " downloaded" + ", elapse time: " + elapseTime);
                }

                // decode
                if (cacheFile.exists()) {
                    bitmap = loader.decodeBitmap(cacheFile.getAbsolutePath());
                }

                // Only a decoded bitmap keeps the file. A throw anywhere above leaves cleanUp
                // true, so a partial or unreadable file is removed.
                if (bitmap != null) {
                    cleanUp = false;
                }
            }
        } catch (Throwable t) {
            SphereLog.logException(t);
        }

        if (cleanUp) {
            elapseTime = System.currentTimeMillis() - timeNow;
            if (SphereLog.isInfoEnabled()) SphereLog.info("PerformanceProfiler", "image" + " decoded" + ", elapse time: " + elapseTime);

            try {
                if (cacheFile != null && cacheFile.exists()) {
                    cacheFile.delete();
                }
            } catch (Throwable t) {
                SphereLog.logException(t);
            }
        }

        Future resultDelivery = null;

        // Removing the entry under the map's lock means that only one of this method and
        // runFinally takes it. The size check skips the lookup when the map is empty.
        synchronized (loader.pendingRequests) {
            if (loader.pendingRequests.size() > 0) {
                resultDelivery = loader.pendingRequests.remove(this.url);
            }
        }

        if (this.listener != null) {
            // A missing entry or a cancelled Future means the display no longer waits for this
            // image.
            if (resultDelivery != null && !resultDelivery.isCancelled()) {
                ImageRequest request = (ImageRequest) this.listener;
                if (SphereLog.isInfoEnabled()) {
                    SphereLog.info("IAMessageDisplay", "onComplete, campaign:"
                            + (request.message != null ? request.message.id : "null"));
                }
                if (bitmap != null) {
                    if (SphereLog.isDebugEnabled()) {
                        SphereLog.debug("IAMessageDisplay",
                                "bitmap width:" + bitmap.getWidth() + " height:" + bitmap.getHeight());
                    }
                    // The bitmap is handed to the UI thread, where ImageSetTask runs on the
                    // activity.
                    request.activity.runOnUiThread(new ImageSetTask(request, bitmap));
                } else {
                    InAppMessageDisplay.DisplayListener eventListener = request.display.listener;
                    if (eventListener != null) {
                        Campaign campaign = request.message;
                        String message = "Invalid image. url=" + request.url;
                        ((InAppHandler) eventListener).onDisplayError(campaign, message);
                    }
                }
            } else {
                // Nothing will take an undelivered bitmap, so its memory is released here.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                ImageRequest request = (ImageRequest) this.listener;
                if (SphereLog.isInfoEnabled()) {
                    SphereLog.info("IAMessageDisplay", "onCancel, campaign:"
                            + (request.message != null ? request.message.id : "null"));
                }
            }
        }
    }

    @Override
    public void runFinally() {
        // Drops the url entry if runSafely left it in place, so the map does not keep a stale
        // request for this url.
        synchronized (loader.pendingRequests) {
            if (loader.pendingRequests.containsKey(this.url)) {
                loader.pendingRequests.remove(this.url);
            }
        }
    }
}
