package app.util;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import androidx.lifecycle.Observer;

// Republishes the source value on a tick once a first value has been published
public final class FlagTriggerObserver<T> implements Observer {
    public final Ref.BooleanRef flag;
    public final DelayedValueAction action;

    @Override
    public void onChanged(Object it) {
        // The tick's Unit payload is only cast; a non-Unit value would throw ClassCastException.
        Unit tick = (Unit) it;
        if (this.flag.element) {
            this.action.publishValue();
        }
    }

    public FlagTriggerObserver(Ref.BooleanRef flag, DelayedValueAction action) {
        this.flag = flag;
        this.action = action;
    }
}
