package app.util;

import h0.Unit;
import h0.w.c.v;
import o.s.Observer;

// Republishes the source value on a tick once a first value has been published
public final class FlagTriggerObserver<T> implements Observer {
    public final v flag;
    public final DelayedValueAction action;

    @Override
    public void d(Object it) {
        // The tick's Unit payload is only cast; a non-Unit value would throw ClassCastException.
        Unit tick = (Unit) it;
        if (this.flag.a) {
            this.action.publishValue();
        }
    }

    public FlagTriggerObserver(v flag, DelayedValueAction action) {
        this.flag = flag;
        this.action = action;
    }
}
