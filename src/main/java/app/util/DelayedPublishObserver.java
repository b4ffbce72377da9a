package app.util;

import h0.w.c.v;
import o.s.Observer;

public final class DelayedPublishObserver<T> implements Observer<T> {
    public final DelayedValueAction action;
    public final v flag;

    @Override
    public final void d(T it) {
        this.action.publishValue();
        this.flag.a = true;
    }

    public DelayedPublishObserver(DelayedValueAction action, v flag) {
        this.action = action;
        this.flag = flag;
    }
}
