package app.util;

import h0.Unit;
import h0.w.b.Function0;
import h0.w.c.Lambda;
import o.s.MediatorLiveData;
import androidx.lifecycle.LiveData;

public final class DelayedValueAction extends Lambda implements Function0 {
    public final MediatorLiveData output;
    public final LiveData source;

    public final void publishValue() {
        // Forwards the source's value as is, null included; every call republishes, even if
        // unchanged.
        this.output.l(this.source.d());
    }

    public DelayedValueAction(MediatorLiveData output, LiveData source, long delayMillis) {
        super(0);
        this.output = output;
        this.source = source;
    }

    @Override
    public Object e() {
        this.publishValue();
        return Unit.INSTANCE;
    }
}
