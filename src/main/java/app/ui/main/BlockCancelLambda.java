/*
 * Callback run when a block prompt is cancelled. It logs a block-cancel event with the bundle
 * given at construction.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlockCancelLambda extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;
    /**
     * Event parameters passed unchanged to the log call.
     */
    public final Bundle bundle;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        this.activity.logEvent("block_cancel", this.bundle);
        return Unit.INSTANCE;
    }

    public BlockCancelLambda(MainActivity mainActivity, Bundle bundle2) {
        super(0);
        this.activity = mainActivity;
        this.bundle = bundle2;
    }
}
