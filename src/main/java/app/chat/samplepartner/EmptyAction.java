package app.chat.samplepartner;

import h0.o_2;
import h0.w.c.l;

/**
 * A zero-argument action that does nothing; the single shared INSTANCE is enough because it holds
 * no state.
 */
public final class EmptyAction extends l implements h0.w.b.a {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object e() {
        return o_2.a;
    }
}
