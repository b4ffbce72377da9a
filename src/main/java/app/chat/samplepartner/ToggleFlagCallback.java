package app.chat.samplepartner;

import h0.o_2;
import h0.w.c.l;
import h0.w.c.v;

public final class ToggleFlagCallback extends l implements h0.w.b.l {
    public final v $flag;

    /**
     * Writes the received Boolean into the shared holder, letting the caller read it back after
     * the callback has run.
     */
    public ToggleFlagCallback(v flag) {
        super(1);
        this.$flag = flag;
    }

    @Override
    public Object m(Object obj) {
        // Unboxing throws if the argument is null, so the caller must always pass a non-null
        // Boolean.
        boolean value = (Boolean) obj;
        this.$flag.a = value;
        return o_2.a;
    }
}
