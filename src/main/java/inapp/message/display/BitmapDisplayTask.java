/*
 * Sets a ready bitmap on the binder's image view. It is posted to that view's queue so the bitmap
 * is set on the thread that owns the view.
 */
package inapp.message.display;

import android.graphics.Bitmap;

import app.task.SafeRunnable;

//bitmap display
public class BitmapDisplayTask extends SafeRunnable {
    public final MessageBinder binder;
    public final Bitmap bitmap;
    
    @Override
    public void runSafely() {
        binder.imageView.setImageBitmap(bitmap);
    }
    
    public BitmapDisplayTask(MessageBinder binder, Bitmap bitmap) {
        this.binder = binder;
        this.bitmap = bitmap;
    }
}
