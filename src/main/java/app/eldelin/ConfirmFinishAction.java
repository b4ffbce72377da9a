/*
 * A zero-argument Kotlin function that finishes the captured confirm activity when invoked and
 * returns Unit, for use wherever a Function0 callback is expected.
 */
package app.eldelin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmFinishAction extends Lambda implements Function0 {
    public final BaseEldeLinConfirmActivity owner;

    public ConfirmFinishAction(BaseEldeLinConfirmActivity closeHandler) {
        super(0);
        this.owner = closeHandler;
    }

    @Override
    public Object invoke() {
        this.owner.finish();
        return Unit.INSTANCE;
    }
}
