/*
 * Sits between a LiveData of Event objects and a delegate Observer, passing the delegate the
 * content instead of the Event.
 */
package app.util;

import app.ui.Event;
import androidx.lifecycle.Observer;

// Delivers an event's content only the first time it is observed
public final class EventUnwrapObserver<T> implements Observer {
    public final Observer delegate;

    @Override
    public void onChanged(Object value) {
        Event it = (Event) value;
        Object t;
        if (it.handled) {
            t = null;
        } else {
            // Marked before delivery, so a repeated delivery of the same Event forwards nothing;
            // null content is never forwarded.
            it.handled = true;
            t = it.content;
        }
        if (t != null) {
            this.delegate.onChanged(t);
        }
    }

    public EventUnwrapObserver(Observer delegate) { this.delegate = delegate; }
}
