/*
 * String callback bound to a PartnerActivity that logs the event first and then opens the memo
 * editor, in that order, returning Unit. Kind only picks between two identical branches, and it is
 * read on each call, so an unsupported kind surfaces when the callback is invoked, not when it is
 * built.
 */
package unnamed;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import app.ui.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The string argument is ignored; both kinds log partner_memo and open the memo editor.
 */
public final class PartnerMemoHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final int kind;
    public final Object target;

    public PartnerMemoHandler(int kind, Object target) {
        // super(1) records the single String argument.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(String str) {
        int kind = this.kind;
        if (kind == 0) {
            ((PartnerActivity) this.target).logEvent("partner_memo");
            ((PartnerActivity) this.target).openMemoEdit();
            return Unit.INSTANCE;
        } else if (kind == 1) {
            ((PartnerActivity) this.target).logEvent("partner_memo");
            ((PartnerActivity) this.target).openMemoEdit();
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
