package app.util;

import androidx.lifecycle.LiveData;

import h0.Pair;
import h0.Unit;
import h0.w.b.Function0;
import h0.w.c.Lambda;
import o.s.MediatorLiveData;

public final class CombineAction extends Lambda implements Function0 {
    public final MediatorLiveData output;
    public final LiveData sourceA;
    public final LiveData sourceB;

    /**
     * sourceA goes first, sourceB second; nulls go into the pair as they are, unlike
     * CombineNotNullAction.
     */
    public final void publish() {
        this.output.l(new Pair<>(this.sourceA.d(), this.sourceB.d()));
    }

    public CombineAction(MediatorLiveData output, LiveData sourceA, LiveData sourceB) {
        super(0);
        this.output = output;
        this.sourceA = sourceA;
        this.sourceB = sourceB;
    }

    @Override
    public Object e() {
        this.publish();
        return Unit.INSTANCE;
    }
}
