/*
 * Publishes a Pair of two LiveData values into a MediatorLiveData only when both are non-null;
 * otherwise the output keeps its last value. The first observer, the second observer and invoke
 * all route to publishIfReady, which rereads both sources each time.
 */
package app.util;

import androidx.lifecycle.LiveData;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

public final class CombineNotNullAction extends Lambda implements Function0 {
    public final MediatorLiveData output;
    public final LiveData sourceA;
    public final LiveData sourceB;

    // Publishes the pair only once both sources hold a value
    public final void publishIfReady() {
        MutableLiveData output = this.output;
        Object a = this.sourceA.getValue();
        // A null value on either side returns without touching the output; for example A=1 and
        // B=null publishes nothing, and a later B=2 publishes (1, 2).
        if (a != null) {
            Intrinsics.checkNotNullExpressionValue(a, "this@combineLatestNotNull.value ?: return");
            Object b = this.sourceB.getValue();
            if (b != null) {
                Intrinsics.checkNotNullExpressionValue(b, "other.value ?: return");
                output.setValue(new Pair<>(a, b));
            }
        }
    }

    public CombineNotNullAction(MediatorLiveData output, LiveData sourceA, LiveData sourceB) {
        super(0);
        this.output = output;
        this.sourceA = sourceA;
        this.sourceB = sourceB;
    }

    @Override
    public Object invoke() {
        this.publishIfReady();
        return Unit.INSTANCE;
    }
}
