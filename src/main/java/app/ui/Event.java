/*
 * Wraps one value together with a handled flag that starts false.
 */
package app.ui;

public final class Event<T> {
    public final T content;
    public boolean handled;

    public Event(T t) {
        this.content = t;
    }
}
