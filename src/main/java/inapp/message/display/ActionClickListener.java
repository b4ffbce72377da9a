/*
 * Forwards a tap on a message view to the action handler, passing the stored link and close type,
 * so one handler can both open a link and close the window.
 */
package inapp.message.display;

import android.view.View;

import app.message.model.Message;
import sdk.message.inapp.view.ClickListener;

//in app message
//action click listener
public class ActionClickListener extends ClickListener {
    public final MessageBinder.ActionHandler handler;
    public final String url;
    public final Message.CloseType closeType;
    
    @Override
    public void handleClick(View view) {
        // A non-null handler must be a MessageActionHandler, or the cast throws when the tap
        // happens.
        if (this.handler != null) {
            ((MessageActionHandler) handler).handleAction(view, this.url, this.closeType);
        }
    }
    
    public ActionClickListener(MessageBinder.ActionHandler handler, String uri, Message.CloseType closeType) {
        super();
        this.handler = handler;
        this.url = uri;
        this.closeType = closeType;
    }
}
