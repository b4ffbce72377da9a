package app.ui.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * OK action of the edit-apply dialog: starts the toolbar reset in the activity's lifecycle scope.
 */
public final class ApplyEditCallback extends Lambda implements Function0 {
    public final EditApplyClickAction action;

    public ApplyEditCallback(EditApplyClickAction editApplyClickAction) {
        super(0);
        this.action = editApplyClickAction;
    }

    @Override
    public Object invoke() {
        e0.l.c.f.a.I1(o.s.l.c(this.action.activity), null, 0, new PartnerToolbarReset(this, null), 3, null);
        return Unit.INSTANCE;
    }
}
