package app.util;

import androidx.lifecycle.LiveData;

import h0.Pair;
import h0.Unit;
import h0.w.b.Function0;
import h0.w.c.Intrinsics;
import h0.w.c.Lambda;
import o.s.MediatorLiveData;
import o.s.MutableLiveData;

public final class CombineNotNullAction extends Lambda implements Function0 {
    public final MediatorLiveData output;
    public final LiveData sourceA;
    public final LiveData sourceB;

    // Publishes the pair only once both sources hold a value
    public final void publishIfReady() {
        MutableLiveData output = this.output;
        // sourceA is read first; if it is null, sourceB is not read at all.
        Object a = this.sourceA.d();
        if (a != null) {
            Intrinsics.d(a, "this@combineLatestNotNull.value ?: return");
            Object b = this.sourceB.d();
            if (b != null) {
                Intrinsics.d(b, "other.value ?: return");
                // When either is null nothing is published, so output keeps its last pair rather
                // than clearing.
                output.l(new Pair<>(a, b));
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
    public Object e() {
        this.publishIfReady();
        return Unit.INSTANCE;
    }
}
