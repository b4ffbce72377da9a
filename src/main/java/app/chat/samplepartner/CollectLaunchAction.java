package app.chat.samplepartner;

import ai.telvabex.vito.ui.chat.sample.SamplePartnerActivity;

import h0.o_2;
import h0.w.c.l;
import h0.w.c.v;

public final class CollectLaunchAction extends l implements h0.w.b.a {
    public final SamplePartnerActivity $activity;
    public final v $flag;

    /**
     * Keeps the activity and the shared flag so the coroutine started in e() can reach both later.
     */
    public CollectLaunchAction(SamplePartnerActivity samplePartnerActivity, v flag) {
        super(0);
        this.$activity = samplePartnerActivity;
        this.$flag = flag;
    }

    @Override
    public Object e() {
        // Launches the continuation in the activity's lifecycle scope, so the work ends with the
        // activity; e() itself returns right away.
        e0.l.c.f.a.I1(o.s.l.c(this.$activity), null, 0, new DoNotShowAgainContinuation(this, null), 3, null);
        return o_2.a;
    }
}
