/*
 * Callback for cancelling a block: invoking it only logs the "block_cancel" event on the partner
 * activity and returns Unit, leaving the partner and the screen as they are.
 */
package app.ui.chat;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import app.ui.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlockCancelAction extends Lambda implements Function0 {
    public final PartnerActivity activity;

    public BlockCancelAction(PartnerActivity partnerActivity) {
        super(0);
        this.activity = partnerActivity;
    }

    @Override
    public Object invoke() {
        this.activity.logEvent("block_cancel");
        return Unit.INSTANCE;
    }
}
