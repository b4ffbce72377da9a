/*
 * Publishes a Pair of the latest values of two LiveData sources into a MediatorLiveData. The
 * first-source observer, the second-source observer and invoke all call publish, and either slot
 * of the pair may be null.
 */
package app.util;

import androidx.lifecycle.LiveData;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MediatorLiveData;

public final class CombineAction extends Lambda implements Function0 {
    public final MediatorLiveData output;
    public final LiveData sourceA;
    public final LiveData sourceB;

    public final void publish() {
        // Both sources are read at call time, so a change in one yields a pair with the other's
        // current value, possibly null.
        this.output.setValue(new Pair<>(this.sourceA.getValue(), this.sourceB.getValue()));
    }

    public CombineAction(MediatorLiveData output, LiveData sourceA, LiveData sourceB) {
        super(0);
        this.output = output;
        this.sourceA = sourceA;
        this.sourceB = sourceB;
    }

    @Override
    public Object invoke() {
        this.publish();
        return Unit.INSTANCE;
    }
}
