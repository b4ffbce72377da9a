/*
 * Owns the single message window and reports whether a message is on screen or on its way.
 * ModalLoadTask builds a binder and either queues an image download in imageCache or calls
 * showWindow directly, and clears pending when it ends; ImageSetTask calls showWindow after a
 * download. showWindow adds the binder's root layout to the top activity's window manager and
 * records the binder in window. MessageActionHandler later removes that view and clears the
 * binder, which frees the slot for the next message.
 */
package inapp.message.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import com.galdetor.message.SphereMessageDisplayListener;

import app.util.CacheStore;
import app.analytics.event.AppStateHandler;
import app.sdk.core.logging.SdkLog;
import app.message.trigger.InAppHandler;
import e0.l.c.image.ImageLoader;
import app.message.model.Campaign;

//in app message display
// displays an in-app message within a window added on top of the current
// activity. only one message can be shown at a time.
public class InAppMessageDisplay {
    // custom actions taken by users when messages are being displayed.
    public interface DisplayListener {
        void onDisplayError(Campaign message, String error);
    }
    
    public DisplayListener listener; // custom action callback
    public WindowState window; // the window descriptor
    public ImageLoader imageCache; // image downloader
    public boolean pending; // whether an alert is in flight
    
    /**
     * Returns true while a window is shown, while any download is registered in pendingRequests,
     * or while pending is set; it returns false only when all three are clear.
     */
    public boolean isActive() {
        if (window.isShown()) {
            return true;
        }
        boolean loading;
        // pendingRequests is guarded by its own monitor, the same lock ModalLoadTask holds while
        // adding a download.
        synchronized (imageCache.pendingRequests) {
            loading = !imageCache.pendingRequests.isEmpty();
        }
        return loading || pending;
    }
    
    /**
     * Returns true only when the view was added. The window goes to the activity on top at call
     * time rather than the one passed in, which matters after an image download, when the top
     * activity may have changed.
     */
    public final boolean showWindow(Activity activity, MessageBinder binder, Campaign message) {
        boolean success = false;
        
        Activity topActivity = AppStateHandler.getInstance().getCurrentActivity();
        
        if (topActivity != activity) {
            SdkLog.warn("IAMessageDisplay", "display activity is not focused");
            activity = topActivity;
        }
        
        // A null or finishing activity gets no window and false is returned; the callers report
        // the error to the listener.
        if (activity == null) {
            SdkLog.warn("IAMessageDisplay", "display activity is null");
        } else if (activity.isFinishing()) {
            SdkLog.warn("IAMessageDisplay", "display activity is finishing");
        } else {
            // Only one message window may exist, so a call while one is shown fails.
            if (window.isShown()) {
                SdkLog.error("MessageWindowManager", "Window already active. Cannot show new window.");
            } else {
                // set up the window's layout parameters and add the message view as a dialog window
                WindowParams windowParam = binder.windowParams;
                // An attached dialog window that dims what is behind it and is laid out over the
                // whole screen; FLAG_WATCH_OUTSIDE_TOUCH delivers the ACTION_OUTSIDE events the
                // binder's touch listener uses to close the message.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                        windowParam.width, windowParam.height,
                        WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        PixelFormat.TRANSLUCENT);
                // dimAmount may have been set by MessageBinder.applyBackground from an alpha-only
                // background color.
                layoutParams.dimAmount = windowParam.dimAmount;
                layoutParams.gravity = windowParam.gravity;
                // Zero means no animation style resource is used for the window.
                layoutParams.windowAnimations = 0;
                
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(binder.rootLayout, layoutParams);
                // Recording the binder makes isShown true and lets the close path find the
                // activity and root layout to remove.
                window.binder = binder;
                success = true;
            }
            
            // Shown tracking and the host's messageShown callback run only after a successful add;
            // failures in them are logged and do not change the returned result.
            if (success && listener != null) {
                InAppHandler handler = (InAppHandler) listener;
                try {
                    SdkLog.info("IAMessageHandler", "In-App Message shown");
                    String campaignId = null;
                    String messageId;
                    if (message != null) {
                        campaignId = message.campaignId;
                        messageId = message.messageId;
                    } else {
                        messageId = null;
                    }
                    // With a null message both ids stay null and are passed on as null.
                    CacheStore.trackShown(campaignId, handler.source);
                    SphereMessageDisplayListener displayListener = handler.config.displayListener;
                    if (displayListener != null) {
                        try {
                            displayListener.messageShown(activity, messageId);
                        } catch (Throwable ex) {
                            SdkLog.logException(ex);
                        }
                    }
                } catch (Throwable ex) {
                    SdkLog.logException(ex);
                }
            }
        }
        return success;
    }
    
    public InAppMessageDisplay(Context context, DisplayListener listener) {
        this.listener = listener;
        this.window = new WindowState();
        this.imageCache = new ImageLoader(context);
        this.pending = false;
    }
}
