package app.util;

import h0.w.c.v;
import o.s.Observer;

// Swallows the first value and forwards every later one
public final class SkipFirstObserver<T> implements Observer<T> {
    public final v firstFlag;
    public final Observer delegate;

    @Override
    public final void d(T it) {
        // The flag comes in through the constructor; if it already holds true, nothing is skipped.
        if (!this.firstFlag.a) {
            this.firstFlag.a = true;
        } else {
            this.delegate.d(it);
        }

    }

    public SkipFirstObserver(v firstFlag, Observer delegate) {
        this.firstFlag = firstFlag;
        this.delegate = delegate;
    }
}
