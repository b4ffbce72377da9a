/*
 * Fills an inflated message layout from a Message model and wires its taps to the action handler.
 * Its creator sets the view fields and actionHandler, then calls bind, which sets backgrounds,
 * close on back press and on outside touch, texts, the image container, the main button and extra
 * buttons, and returns whether the result can be shown. bind also writes windowParams.dimAmount,
 * which showWindow reads, so bind has to run before the window is added. ModalLoadTask calls
 * inflateContent before it looks up the title and image views.
 */
package inapp.message.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingchuangyi.sujibao.R;
import com.galdetor.message.view.MessageRootLayout;

import app.sdk.core.logging.SdkLog;
import app.message.model.Message;
import sdk.message.inapp.view.ClickListener;
import sdk.message.inapp.view.TouchListener;

import java.util.List;

//in app message
//message binder
public class MessageBinder {
    // custom action callback
    public interface ActionHandler {
    }
    
    public WindowParams windowParams; // parameters for setting up view
    public Activity activity; // the resources and context for the activity in which to display dialogs
    public LayoutInflater inflater; // to inflate the various layout elements
    public Message message; // view displayed based on data
    public ActionHandler actionHandler; // to respond when the user takes action on an alert
    public MessageRootLayout rootLayout; // the outermost layout, fits the entire screen
    public ViewGroup messageLayout; // dialog margined within the outermost layout, contains title and description
    public TextView titleView; // title view can be fitted into various parent views
    public TextView subtitleView; // same with description view
    public FrameLayout imageContainer; // holds the image and the main button
    public ImageView imageView; // the image goes into a corresponding image view
    public TextView mainButton; // there may be one main button
    public LinearLayout buttonContainer; // there may be multiple buttons
    
    /**
     * Returns false when buttonContainer received no button or when header, footer and image are
     * all null; the views may be partly styled even then. Only buttonContainer children count, so
     * a main button alone does not pass the button check.
     */
    public final boolean bind(Context context) {
        boolean success;
        
        Message.CloseType CLOSE_NONE = Message.CloseType.NONE;
        
        // back press closes the message when a closing action is set
        if (message.closing != null) {
            // actionHandler is read when the press happens, not when bind runs, and must then be a
            // MessageActionHandler. The null target means only the close runs.
            rootLayout.setBackPressListener(new ClickListener() {
                @Override
                public void handleClick(View view) {
                    ((MessageActionHandler) MessageBinder.this.actionHandler).handleAction(view, null, message.closing.type);
                }
            });
        }
        
        // timing.count is passed as a color: a value with rgb parts paints the root layout, and an
        // alpha-only value becomes the window's dim amount.
        Message.Timing timing = message.timing;
        if (timing != null) {
            applyBackground(timing.count);
            // touches outside the message close it when a close type is set
            if (message.timing.type != null && message.timing.type != CLOSE_NONE) {
                // Set on the top of rootLayout's view hierarchy, so it gets touches no child
                // consumed, along with ACTION_OUTSIDE events the window delivers through
                // FLAG_WATCH_OUTSIDE_TOUCH.
                rootLayout.getRootView().setOnTouchListener(new TouchListener() {
                    @Override
                    public boolean handleTouch(View view, MotionEvent event) {
                        int action = event.getAction();
                        if (SdkLog.isDebugEnabled())
                            SdkLog.debug("MessageBinder", "onTouch, action = " + action);
                        
                        // Closing waits for ACTION_UP or an outside touch. DOWN is consumed so the
                        // rest of the gesture, and its UP, are still delivered here.
                        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_OUTSIDE) {
                            ((MessageActionHandler) MessageBinder.this.actionHandler).handleAction(view, null, message.timing.type);
                            return true;
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            return true;
                        }
                        // Other actions such as MOVE and CANCEL are left unconsumed.
                        return false;
                    }
                });
            }
        } else {
            // Default background only dims the screen behind the message.
            applyBackground(0x5f000000);
        }
        
        // banner is read without a null check; a null banner throws, which ModalLoadTask catches
        // and treats as a binding failure.
        messageLayout.setBackgroundColor(message.banner.color);
        
        // A null header hides the title with GONE, so it takes no space in the layout.
        if (titleView != null) {
            Message.TextBlock header = message.header;
            if (header != null) {
                applyTextStyle(titleView, header);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        
        if (subtitleView != null) {
            Message.TextBlock footer = message.footer;
            if (footer != null) {
                applyTextStyle(subtitleView, footer);
                // Without an image the subtitle gets its own line limit from
                // spr_iam_subtitle_no_image_max_lines.
                if (message.image == null) {
                    subtitleView.setMaxLines(activity.getResources().getInteger(R.integer.spr_iam_subtitle_no_image_max_lines));
                }
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
        
        if (imageContainer != null) {
            // Hidden first; it is shown again below when there is an image or a main button.
            imageContainer.setVisibility(View.GONE);
            Message.Image image = message.image;
            if (image != null) {
                String target = image.target;
                Message.CloseType closeType = image.closeType;
                // A tap does something only with a link or a close type other than NONE. A link
                // with a NONE close type still gets a listener, and the handler then skips the
                // close.
                boolean hasOnTap = target != null || (closeType != null && closeType != CLOSE_NONE);

                if (hasOnTap) {
                    if (imageView != null && actionHandler != null && (target != null || closeType != null)) {
                        imageView.setOnClickListener(new ActionClickListener(actionHandler, target, closeType));
                    }
                }

                imageContainer.setVisibility(View.VISIBLE);
            }
            
            // The main button is styled even when image is null, and a main button alone makes the
            // container visible.
            Message.Action final_action = message.lastAction;
            if (final_action != null && mainButton != null) {
                styleButton(mainButton, final_action, actionHandler);
                try {
                    // Errors reading the alignment are logged instead of failing bind.
                    int gravity = message.lastAction.text.alignment.gravity;
                    mainButton.setGravity(gravity);
                } catch (Throwable ex) {
                    SdkLog.logException(ex);
                }
                mainButton.setVisibility(View.VISIBLE);
                // ensure the image container is shown whenever a main button is shown
                imageContainer.setVisibility(View.VISIBLE);
            }
        }
        
        // Each non-null action becomes a new TextView appended to the container. Null entries are
        // skipped and do not count toward the button check below.
        if (buttonContainer != null) {
            List<Message.Action> actions = message.actions;
            if (actions != null) {
                for (Message.Action action : actions) {
                    if (action != null) {
                        TextView button = new TextView(context);
                        int padding = context.getResources().getDimensionPixelSize(R.dimen.spr_iam_button_padding);
                        button.setPadding(0, padding, 0, padding);
                        styleButton(button, action, actionHandler);
                        // Width 0 with weight 1 splits the row equally, so with two buttons each
                        // gets half.
                        LinearLayout.LayoutParams text = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                        text.gravity = Gravity.CENTER;
                        buttonContainer.addView(button, text);
                    }
                }
            }
        }
        
        // Example: actions holding one null and one real entry plus a header give one child and
        // content, so bind returns true; a main button with an empty actions list returns false.
        if (buttonContainer == null || buttonContainer.getChildCount() == 0) {
            success = false;
            SdkLog.error("MessageBinder", "No buttons");
        } else if (message.header == null && message.footer == null && message.image == null) {
            success = false;
            SdkLog.error("MessageBinder", "No message contents");
        } else {
            success = true;
        }
        return success;
    }
    
    // a color with rgb parts colors the background, an alpha-only color dims it
    public final void applyBackground(int color) {
        // With zero rgb bits, only the alpha byte is used: alpha 0x5f gives 95/255, about 0.37. A
        // color such as 0x80ff0000 paints the root layout instead and leaves dimAmount at its
        // default 0. The unsigned shift keeps alpha 0xff at 255, giving 1.0 and not a negative
        // value.
        if ((color & 0xffffff) != 0) {
            rootLayout.setBackgroundColor(color);
        } else {
            windowParams.dimAmount = ((color & 0xff000000) >>> 24) / 255.0F;
        }
    }
    
    public final void styleButton(TextView button, Message.Action description, ActionHandler actionHandler) {
        // Buttons always get the resource's number of lines, wrap over several lines and are cut
        // with an ellipsis at the end.
        int integer = activity.getResources().getInteger(R.integer.spr_iam_button_max_lines);
        button.setSingleLine(false);
        button.setLines(integer);
        button.setEllipsize(TextUtils.TruncateAt.END);
        applyTextStyle(button, description.text);
        button.setBackgroundColor(description.backgroundColor);
        
        // Buttons get a click listener when they have a target or a close action.
        boolean hasOnTap = description.target != null || description.hasCloseAction();
        // hasCloseAction decides whether a tap is wired, and the listener then carries closeType
        // as it is.
        if (hasOnTap) {
            String target = description.target;
            Message.CloseType close_type = description.closeType;
            // With a null actionHandler no listener is set, so the button shows but does nothing
            // when tapped.
            if (actionHandler != null && (target != null || close_type != null)) {
                button.setOnClickListener(new ActionClickListener(actionHandler, target, close_type));
            }
        }
    }
    
    /**
     * Adds the title and image layouts to the container; for IMAGE_TEXT the image layout goes
     * first, otherwise the title does. A null container only logs an error, and the title and
     * image views are then not found later.
     */
    public void inflateContent(ViewGroup containerLayout) {
        if (null == containerLayout) {
            SdkLog.error("MessageBinder", "inflateMessageContent, Dialog layout container is null.");
            return;
        }
        // Inflated without a parent, so the layout params on each layout's XML root are not
        // applied when it is added.
        View titleLayout = inflater.inflate(R.layout.spr_iam_title_layout, null);
        View includeLayout = inflater.inflate(R.layout.spr_iam_image_layout, null);
        
        if (message.banner.type == Message.Layout2.IMAGE_TEXT) {
            if (includeLayout != null) {
                containerLayout.addView(includeLayout);
            }
            if (titleLayout != null) {
                containerLayout.addView(titleLayout);
            }
        } else {
            if (titleLayout != null) {
                containerLayout.addView(titleLayout);
            }
            if (includeLayout != null) {
                containerLayout.addView(includeLayout);
            }
        }
    }
    
    public final void applyTextStyle(TextView vh, Message.TextBlock description) {
        vh.setTextColor(description.color);
        vh.setTextSize(TypedValue.COMPLEX_UNIT_SP, description.size);
        vh.setGravity(description.alignment.gravity);
        // style is a bit mask: bit 1 bolds and bit 2 underlines, so 3 does both. Bold keeps the
        // current typeface family.
        if ((description.style & 1) == 1) {
            vh.setTypeface(vh.getTypeface(), Typeface.BOLD);
        }
        boolean underline = (description.style & 2) == 2;
        if (underline) {
            // The underline spans the whole text, from 0 to its length.
            SpannableString spannableString = new SpannableString(description.text);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            vh.setText(spannableString);
        } else {
            vh.setText(description.text);
        }
    }
    
    public MessageBinder(Activity activity, Message message) {
        this.activity = activity;
        // Taken from the activity, so inflated views use the activity's context and theme.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.message = message;
        this.windowParams = new WindowParams();
        // MATCH_PARENT height replaces WindowParams' default WRAP_CONTENT, so the root layout
        // covers the screen and gravity places the window within it.
        this.windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.windowParams.gravity = Gravity.CENTER;
    }
}
