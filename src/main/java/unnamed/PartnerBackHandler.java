/*
 * View callback that sends a PartnerActivity target back through its onBackPressed, ignoring the
 * clicked view and returning Unit. Kinds 0, 1 and 2 make the same call. Any other kind throws, and
 * a target of another class fails at the cast only when the callback runs.
 */
package unnamed;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PartnerBackHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final Object target;
    public final Object extra;

    public PartnerBackHandler(int kind, Object target, Object extra) {
        // super(1) records the single View argument.
        super(1);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Unit invoke(View view) {
        int kind = this.kind;
        if (kind == 0) {
            ((PartnerActivity) this.target).onBackPressed();
            return Unit.INSTANCE;
        } else if (kind == 1) {
            ((PartnerActivity) this.target).onBackPressed();
            return Unit.INSTANCE;
        } else if (kind == 2) {
            ((PartnerActivity) this.target).onBackPressed();
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
