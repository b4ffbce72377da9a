/*
 * Builds one modal message and starts showing it. It inflates the modal layout, fills a
 * MessageBinder with its views and a MessageActionHandler, then binds the content. A message with
 * an image url queues one download in the display's image loader, with an ImageRequest carrying
 * what is needed to show the window later, while a message without one is shown at once. A binding
 * failure, a rejected download or a failed show is reported to the listener as a binding error,
 * and pending is cleared when the task finishes.
 */
package inapp.message.display;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingchuangyi.sujibao.R;
import com.galdetor.message.view.MessageRootLayout;

import app.sdk.core.logging.SdkLog;
import app.task.SafeRunnable;
import sdk.message.core.task.TaskExecutor;
import app.message.trigger.InAppHandler;
import e0.l.c.image.ImageLoadTask;
import e0.l.c.image.ImageLoader;
import app.message.model.Campaign;
import app.message.model.Message;

import java.util.concurrent.Future;

//in app message
public class ModalLoadTask extends SafeRunnable {
    public final InAppMessageDisplay display;
    public final Activity activity;
    public final Campaign message;
    
    @Override
    public void runFinally() {
        // Clearing pending leaves isActive to depend on the shown window and pending downloads
        // alone.
        display.pending = false;
    }
    
    @Override
    public void runSafely() {
        MessageBinder binder = new MessageBinder(activity, message.content);
        MessageActionHandler actionHandler = new MessageActionHandler(display, activity, message);
        
        boolean bound;
        try {
            // The view lookups and bind share one try, so a missing view or a null field in the
            // model sets bound to false instead of ending the task with an exception.
            View view = binder.inflater.inflate(R.layout.spr_iam_modal, null);
            binder.rootLayout = (MessageRootLayout) view.findViewById(R.id.spr_iam_root_layout);
            binder.messageLayout = (ViewGroup) view.findViewById(R.id.spr_iam_message_layout);
            // The title, subtitle and image views are looked up after inflateContent adds its
            // layouts to the content container.
            binder.inflateContent((ViewGroup) binder.messageLayout.findViewById(R.id.spr_iam_message_content));
            binder.titleView = (TextView) binder.messageLayout.findViewById(R.id.spr_iam_title);
            binder.subtitleView = (TextView) binder.messageLayout.findViewById(R.id.spr_iam_subtitle);
            binder.imageContainer = (FrameLayout) binder.messageLayout.findViewById(R.id.spr_iam_image_container);
            binder.imageView = (ImageView) binder.messageLayout.findViewById(R.id.spr_iam_image);
            binder.mainButton = (TextView) binder.messageLayout.findViewById(R.id.spr_iam_main_button);
            binder.buttonContainer = (LinearLayout) binder.messageLayout.findViewById(R.id.spr_iam_button_container);
            // Set before bind, because bind hands actionHandler to styleButton and
            // ActionClickListener and skips wiring taps when it is null.
            binder.actionHandler = actionHandler;
            bound = binder.bind(activity);
        } catch (Throwable ex) {
            SdkLog.logException(ex);
            bound = false;
        }
        
        boolean success = false;
        if (bound) {
            String url = null;
            Message content = binder.message;
            if (content != null) {
                Message.Image image = content.image;
                if (image != null) {
                    url = image.url;
                }
            }
            
            // A url means showing waits for the download; no url shows the window right away.
            if (url != null) {
                ImageLoader cache = display.imageCache;
                
                ImageRequest request = new ImageRequest(display, message, activity, binder, url);
                // An empty url counts as failure: success stays false and a binding error is
                // reported.
                if (url.isEmpty()) {
                    SdkLog.error("UrlImageLoader", "invalid parameter");
                } else {
                    // only one download per url at a time
                    synchronized (cache.pendingRequests) {
                        // A url that is already downloading is rejected, not shared, so this
                        // message fails with a binding error.
                        if (cache.pendingRequests.containsKey(url)) {
                            SdkLog.error("UrlImageLoader", "request fail. downloading:" + url);
                        } else {
                            ImageLoadTask task = new ImageLoadTask(cache, url, request);
                            Future future = TaskExecutor.executor.submit(task);
                            // The future is stored under the url while the lock is held, so
                            // isActive sees the download as soon as it is submitted.
                            cache.pendingRequests.put(url, future);
                            // success here only means the download was queued; the window is shown
                            // later.
                            success = true;
                        }
                    }
                }
            } else {
                // Without an image, showWindow's result decides success directly.
                success = display.showWindow(activity, binder, message);
            }
        }
        
        // The listener must be an InAppHandler for the cast to work.
        if (!success) {
            InAppMessageDisplay.DisplayListener listener = display.listener;
            if (listener != null)
                ((InAppHandler) listener).onDisplayError(message, "Binding Error");
        }
    }
    
    public ModalLoadTask(InAppMessageDisplay display, Activity activity, Campaign message) {
        this.display = display;
        this.activity = activity;
        this.message = message;
    }
}
