/*
 * Handles a tap or close request from a shown message. It opens the tapped link and records the
 * click; then, for a close type other than NONE, it records the close, schedules deletion of the
 * message's files when the limit is reached, removes the window and reports the dismissal. Nothing
 * is done unless the display has a listener, which is cast to InAppHandler to reach its config,
 * context, store, scheduler and source. Failures while opening links, tracking or calling back are
 * logged and do not stop the close steps.
 */
package inapp.message.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.galdetor.message.SphereMessageDisplayListener;
import com.galdetor.message.SphereMessageOpenLinkListener;

import app.util.CacheStore;
import app.sdk.core.logging.SdkLog;
import app.message.trigger.InAppHandler;
import app.message.trigger.MessageFileDeleter;
import app.message.model.Campaign;
import app.message.model.Message;

//in app message
public class MessageActionHandler implements MessageBinder.ActionHandler {
    public final InAppMessageDisplay display;
    public final Activity activity;
    public final Campaign message;
    
    // opens the link if one is given, then closes the window when a close type is given
    public void handleAction(View view, String target, Message.CloseType closeType) {
        // With no listener neither the link nor the close is handled.
        InAppMessageDisplay.DisplayListener listener = display.listener;
        if (listener != null) {
            InAppHandler handler = (InAppHandler) listener;
            // Back-press and outside-touch paths pass a null target, so for them only the close
            // part runs.
            if (activity != null && target != null) {
                try {
                    SdkLog.info("IAMessageHandler", "In-App Message open url: " + target);
                    boolean opened = false;
                    try {
                        SphereMessageOpenLinkListener openLinkListener = handler.config.openLinkListener;
                        if (openLinkListener != null) {
                            // A host link listener takes over opening, and its return value
                            // decides whether the click counts as opened.
                            opened = openLinkListener.openLink(activity, target);
                        } else {
                            Context context = handler.context;
                            if (context != null) {
                                try {
                                    Uri uri = Uri.parse(target);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // The intent is started only when some activity resolves it,
                                    // so a link nothing can handle leaves opened false instead of
                                    // throwing.
                                    if (intent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
                                        context.startActivity(intent);
                                        opened = true;
                                    }
                                } catch (Throwable ex) {
                                    SdkLog.logException(ex);
                                }
                            }
                        }
                        // Click tracking and messageClicked happen only for a link that actually
                        // opened.
                        if (opened) {
                            CacheStore.trackClicked(message.campaignId, handler.source, target);
                            SphereMessageDisplayListener displayListener = handler.config.displayListener;
                            if (displayListener != null) {
                                try {
                                    displayListener.messageClicked(activity, message.messageId, target);
                                } catch (Throwable ex) {
                                    SdkLog.logException(ex);
                                }
                            }
                        }
                    } catch (Throwable ex) {
                        SdkLog.logException(ex);
                    }
                    // Also reached when the link listener threw, since opened is still false then.
                    if (!opened) {
                        SdkLog.fatal("IAMessageHandler", "Failed to open link url:" + target);
                    }
                } catch (Throwable ex) {
                    SdkLog.logException(ex);
                }
            }
            // A null or NONE close type leaves the window open, so a link-only button keeps the
            // message on screen.
            if (closeType != null && closeType != Message.CloseType.NONE) {
                try {
                    int maxCount = message.content.closing.maxCount;
                    // When the value returned by store.record for this close reaches maxCount and
                    // the message has an image, a MessageFileDeleter runs on the scheduler 100 ms
                    // later. With maxCount 3, a returned 3 or more schedules it, while 2 does not.
                    if (handler.store.record(message.campaignId, closeType, maxCount, System.currentTimeMillis()) >= maxCount
                            && message.content.image != null) {
                        handler.scheduler.postDelayed(new MessageFileDeleter(handler, message), 100L);
                    }
                } catch (Throwable ex) {
                    SdkLog.logException(ex);
                }
                InAppMessageDisplay handlerDisplay = handler.display;
                // A second close after the window is gone does nothing here, so removal and the
                // dismissal callback happen once per shown window.
                if (handlerDisplay.window.isShown()) {
                    WindowState window = handlerDisplay.window;
                    boolean shown = window.isShown();
                    String messageId = null;
                    if (shown) {
                        ((WindowManager) window.binder.activity.getSystemService(Context.WINDOW_SERVICE))
                                .removeViewImmediate(window.binder.rootLayout);
                        // Clearing the binder makes isShown false, which lets a new message be
                        // shown.
                        window.binder = null;
                    }
                    InAppMessageDisplay.DisplayListener dismissListener = handlerDisplay.listener;
                    if (dismissListener != null) {
                        InAppHandler dismissHandler = (InAppHandler) dismissListener;
                        try {
                            SdkLog.info("IAMessageHandler", "In-App Message dismissed");
                            if (message != null) {
                                messageId = message.messageId;
                            }
                            // The dismissal callback gets this handler's activity, which may
                            // differ from the activity the window was added to.
                            SphereMessageDisplayListener displayListener = dismissHandler.config.displayListener;
                            if (displayListener != null) {
                                try {
                                    displayListener.messageDismissed(activity, messageId);
                                } catch (Throwable ex) {
                                    SdkLog.logException(ex);
                                }
                            }
                        } catch (Throwable ex) {
                            SdkLog.logException(ex);
                        }
                    }
                }
            }
        }
    }
    
    public MessageActionHandler(InAppMessageDisplay display, Activity activity, Campaign message) {
        this.display = display;
        this.activity = activity;
        this.message = message;
    }
}
