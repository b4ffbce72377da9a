package ai.telvabex.vito.ui.activity;

import android.view.View;

import h0.o_2;
import h0.w.c.k;
import h0.w.c.l;

/**
 * Click handler shared by the markdown screen's buttons, chosen by id.
 */
public final class ClickAction extends l implements h0.w.b.l {
    // 0: toolbar back button, 1: agree button
    public final int id;
    public final Object target;

    public ClickAction(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object m(Object view) {
        int i = this.id;
        // Any id other than 0 or 1 throws, so new buttons need a branch here.
        if (i != 0) {
            if (i == 1) {
                k.e((View) view, "it");
                ((MarkDownActivity) this.target).setResult(-1);
                ((MarkDownActivity) this.target).finish();
                return o_2.a;
            }
            throw null;
        }
        k.e((View) view, "it");
        ((MarkDownActivity) this.target).g_2.a();
        return o_2.a;
    }
}
