/*
 * Observer that copies the source value to the output through DelayedValueAction.publishValue and
 * then raises the shared flag, which lets tick-driven republishing begin.
 */
package app.util;

import kotlin.jvm.internal.Ref;
import androidx.lifecycle.Observer;

public final class DelayedPublishObserver<T> implements Observer<T> {
    public final DelayedValueAction action;
    public final Ref.BooleanRef flag;

    @Override
    public final void onChanged(T it) {
        this.action.publishValue();
        this.flag.element = true;
    }

    public DelayedPublishObserver(DelayedValueAction action, Ref.BooleanRef flag) {
        this.action = action;
        this.flag = flag;
    }
}
