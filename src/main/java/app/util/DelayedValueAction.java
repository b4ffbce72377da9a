/*
 * Copies the current value of one LiveData into a MediatorLiveData; invoke and the observers that
 * hold this action all call publishValue.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;

public final class DelayedValueAction extends Lambda implements Function0 {
    public final MediatorLiveData output;
    public final LiveData source;

    public final void publishValue() {
        // The value is copied as is, null included, so the output can become null.
        this.output.setValue(this.source.getValue());
    }

    public DelayedValueAction(MediatorLiveData output, LiveData source, long delayMillis) {
        super(0);
        this.output = output;
        this.source = source;
    }

    @Override
    public Object invoke() {
        this.publishValue();
        return Unit.INSTANCE;
    }
}
