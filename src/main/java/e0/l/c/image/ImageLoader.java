/*
 * Backs ImageLoadTask. It maps a url to a file in a lazily created image cache directory,
 * downloads into that file when the network is up, and decodes the file into a bitmap scaled
 * toward the screen's shorter side. pendingRequests maps each url to the Future of its task; since
 * HashMap is not synchronized, every access locks on the map. The cache directory is resolved once
 * and reused, preferring external cache storage and falling back to internal storage.
 */
package e0.l.c.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.CacheStore;
import app.http.HttpRequest;
import app.http.HttpResponse;
import e0.l.b.logging.DisplayUtils;
import e0.l.b.logging.SphereLog;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Future;

/**
 * ImageLoader downloads, caches and decodes images from given urls
 */
public class ImageLoader {
    public Context context;
    /**
     * Null until getCacheDir first resolves it. It stays null when no storage directory is
     * available, so the next call tries again.
     */
    public File cacheDir;

    public HashMap<String, Future> pendingRequests;

    public ImageLoader(Context context) {
        this.context = context;
        this.cacheDir = null;
        this.pendingRequests = new HashMap<String, Future>();
    }

    public interface Listener {
    }

    public final File cacheFileFor(String url) {
        File res = null;

        try {
            if (url != null && !url.isEmpty()) {
                // The name is "img" plus the url's String hashCode, so the same url always maps to
                // the same file. The file itself is not created here.
                res = new File(getCacheDir(), "img" + url.hashCode());
            }
        } catch (Throwable t) {
            SphereLog.logException(t);
        }

        return res;
    }

    public final boolean downloadImage(Context context, String urlString, File filePath) {
        boolean res = false;

        if (!CacheStore.isNetworkAvailable(context)) {
            String msg = "Network is not available";
            SphereLog.error("UrlImageLoader", msg);
        } else {
            // The DOWNLOAD request writes the response body into filePath. The method returns true
            // only for a success response whose file exists afterwards.
            HttpRequest request = new HttpRequest(urlString, HttpRequest.HttpMethod.DOWNLOAD, null, false, filePath);
            request.logRequest();
            HttpResponse response = CacheStore.executeOrNull(request);

            if (response != null) {
                response.logDetails();
                if (response.isSuccess()) {
                    if (filePath.exists()) {
                        if (SphereLog.isDebugEnabled()) {
                            SphereLog.debug("UrlImageLoader", "download image size:" + filePath.length());
                        }
                        res = true;
                    } else {
                        SphereLog.error("UrlImageLoader", "download image not exist");
                    }
                }
            } else {
                SphereLog.error("UrlImageLoader", "HTTP response is null");
            }
        }

        return res;
    }

    public final Bitmap decodeBitmap(String pathName) {
        Bitmap bitmap = null;

        if (pathName != null) {
            Context context = this.context;
            // The shorter screen side is the target size, so an image decodes to about that size
            // whether the device is in portrait or landscape.
            int minSide = Math.min(DisplayUtils.getDisplayMetrics(context).widthPixels,
                    DisplayUtils.getDisplayMetrics(context).heightPixels);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // The first pass reads only the image dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, options);
            if (!options.mCancel) {
                int outWidth = options.outWidth;
                // A -1 dimension means the bounds could not be read, and the bitmap then stays
                // null.
                if (outWidth != -1) {
                    int outHeight = options.outHeight;
                    if (outHeight != -1) {
                        // sample size from the shorter screen side, rounded up to a power of two
                        // or, above 8, to a multiple of 8
                        if (minSide >= 0) {
                            double width = outWidth;
                            double height = outHeight;
                            int initialSize;
                            if (minSide < 0) {
                                initialSize = 128;
                            } else {
                                double side = minSide;
                                // For example, a 4000x3000 image with a 1080-pixel side gives
                                // min(3, 2) = 2, so sampleSize becomes 2. A 20000x20000 image
                                // gives 18, which rounds up to 24.
                                initialSize = (int) Math.min(Math.floor(width / side), Math.floor(height / side));
                            }
                            if (initialSize < 1 || minSide < 0) {
                                // An image smaller than the screen side gives 0, which is clamped
                                // to 1 so the image decodes at full size.
                                initialSize = 1;
                            }
                            if (initialSize <= 8) {
                                while (sampleSize < initialSize) {
                                    // Doubles up to the first power of two at or above
                                    // initialSize, so 3 gives 4 and 5 gives 8.
                                    sampleSize <<= 1;
                                }
                            } else {
                                sampleSize = (initialSize + 7) / 8 * 8;
                            }
                        }
                        options.inSampleSize = sampleSize;
                        int attempts = 0;
                        options.inJustDecodeBounds = false;
                        options.inDither = false;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // Each OutOfMemoryError doubles the sample size, halving both dimensions,
                        // for at most three attempts. A normal return ends the loop, including a
                        // null result for an undecodable file.
                        while (attempts < 3) {
                            try {
                                bitmap = BitmapFactory.decodeFile(pathName, options);
                                break;
                            } catch (OutOfMemoryError e) {
                                SphereLog.logException(e);
                                options.inSampleSize *= 2;
                                SphereLog.error("ImageUtil",
                                        "retry to decode, change sample size: " + options.inSampleSize);
                                attempts++;
                            }
                        }
                    }
                }
            }
            if (bitmap == null) {
                SphereLog.error("UrlImageLoader", "decoded bitmap: null");
            }
        }

        return bitmap;
    }

    public File getCacheDir() {
        // Resolved only while still null, so a found directory is kept for the loader's lifetime.
        if (cacheDir == null) {
            File externalDirectory = this.context.getExternalCacheDir();
            if (externalDirectory == null) {
                SphereLog.error("UrlImageLoader", "External Cache Dir file is null");
                externalDirectory = this.context.getCacheDir(); // use cache dir for backup
            }
            if (externalDirectory != null) {
                File dir = new File(externalDirectory, "sphere_cache_image");
                if (!dir.exists()) {
                    boolean bDirCreated = dir.mkdir();
                    // A failed mkdir is only logged; the path is still stored and returned.
                    if (!bDirCreated) {
                        SphereLog.error("UrlImageLoader", "cacheDir.mkdir failed");
                    }
                }
                cacheDir = dir;
            }
        }
        return cacheDir;
    }
}
