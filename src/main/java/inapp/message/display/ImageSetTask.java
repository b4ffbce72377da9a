/*
 * Runs once an image download ends. It first adds the message window and only if that works puts
 * the bitmap in the image view, either directly on the main thread or by posting a
 * BitmapDisplayTask. If the window cannot be shown, the bitmap is recycled and the display
 * listener gets an error.
 */
package inapp.message.display;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.sdk.core.logging.SdkLog;
import app.task.SafeRunnable;
import app.message.trigger.InAppHandler;

//in app message
public class ImageSetTask extends SafeRunnable {
    public final ImageRequest request;
    public final Bitmap bitmap;
    
    @Override
    public void runSafely() {
        // The window is added before the image is checked, so a null bitmap or a missing image
        // view still leaves the message on screen; those cases are only logged.
        boolean success = request.display.showWindow(request.activity, request.binder, request.message);
        
        if (success) {
            MessageBinder binder = request.binder;
            ImageView imageView = binder.imageView;
            String error;
            if (imageView == null) {
                error = "setImageBitmap, mImageView is null.";
            } else {
                if (bitmap != null) {
                    try {
                        imageView.setVisibility(View.VISIBLE);
                        // Views may only be changed on the main thread, so off it the update is
                        // posted to the view's own queue.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            binder.imageView.setImageBitmap(bitmap);
                            return;
                        }
                        binder.imageView.post(new BitmapDisplayTask(binder, bitmap));
                        return;
                    } catch (Throwable ex) {
                        SdkLog.logException(ex);
                        return;
                    }
                }
                error = "setImageBitmap, bitmap is null.";
            }
            SdkLog.error("MessageBinder", error);
        } else {
            // Nothing will show this bitmap, so its memory is freed at once.
            if (bitmap != null) {
                bitmap.recycle();
            }
            InAppMessageDisplay.DisplayListener listener = request.display.listener;
            if (listener != null) {
                ((InAppHandler) listener).onDisplayError(request.message, "showMessage failed");
            }
        }
    }
    
    public ImageSetTask(ImageRequest request, Bitmap bitmap) {
        this.request = request;
        this.bitmap = bitmap;
    }
}
