/*
 * A zero-argument Kotlin function that finishes the captured BaseEldeLinActivity when invoked and
 * returns Unit, so it can be passed as a Function0 close callback.
 */
package app.eldelin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EldeLinCloseCallback extends Lambda implements Function0 {
    public final BaseEldeLinActivity owner;

    public EldeLinCloseCallback(BaseEldeLinActivity closeHandler) {
        super(0);
        this.owner = closeHandler;
    }

    @Override
    public Object invoke() {
        this.owner.finish();
        return Unit.INSTANCE;
    }
}
