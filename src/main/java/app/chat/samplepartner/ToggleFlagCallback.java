/*
 * One-argument callback that unboxes its argument as a Boolean and stores it in a shared
 * BooleanRef, so code holding that ref can read the latest value later; a non-Boolean argument
 * throws.
 */
package app.chat.samplepartner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ToggleFlagCallback extends Lambda implements Function1 {
    public final Ref.BooleanRef $flag;

    public ToggleFlagCallback(Ref.BooleanRef flag) {
        super(1);
        this.$flag = flag;
    }

    @Override
    public Object invoke(Object obj) {
        boolean value = (Boolean) obj;
        this.$flag.element = value;
        return Unit.INSTANCE;
    }
}
