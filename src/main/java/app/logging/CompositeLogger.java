/*
 * Logger2 that fans each call out to every logger in its list, in list order, with the same tag,
 * message and throwable. If one logger throws, the loggers after it are not called. Equality and
 * hash code depend only on the list, so two composites over equal lists are equal.
 */
package app.logging;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeLogger implements Logger2 {

    public final List<Logger2> dogs;

    public CompositeLogger(List<? extends Logger2> list) {
        // The list reference is stored as given, so later changes to that list change which
        // loggers receive calls.
        this.dogs = (List<Logger2>) list;
    }

    @Override
    public void d(String tag, String message, Throwable throwable) {
        // An empty list makes every level call a no-op.
        for (Logger2 logger2 : this.dogs) {
            logger2.d(tag, message, throwable);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Lists are compared with their own equals, which for standard lists means the same
            // loggers in the same order.
            if ((obj instanceof CompositeLogger) && Intrinsics.areEqual(this.dogs, ((CompositeLogger) obj).dogs)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        for (Logger2 logger2 : this.dogs) {
            logger2.e(tag, message, throwable);
        }
    }

    @Override
    public int hashCode() {
        List<Logger2> list = this.dogs;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        for (Logger2 logger2 : this.dogs) {
            logger2.i(tag, message, throwable);
        }
    }

    @Override
    public String toString() {
        return "CompositeDog(dogs=" + this.dogs + ")";
    }

    @Override
    public void v(String tag, String message, Throwable throwable) {
        for (Logger2 logger2 : this.dogs) {
            logger2.v(tag, message, throwable);
        }
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        for (Logger2 logger2 : this.dogs) {
            logger2.w(tag, message, throwable);
        }
    }
}
