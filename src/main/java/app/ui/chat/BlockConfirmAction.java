/*
 * One-argument callback run when a block is confirmed, whose Boolean argument says whether the
 * partner is also reported as spam. It logs block_confirm, and register_spam only when the flag is
 * true, then launches BlockPartnerTask with the view model, the partner and the flag, and finally
 * finishes the activity.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.chat.PartnerActivity;

import androidx.lifecycle.ViewModelKt;

import app.ui.BaseActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class BlockConfirmAction extends Lambda implements Function1 {
    public final PartnerActivity activity;
    public final Partner partner;

    public BlockConfirmAction(PartnerActivity partnerActivity, Partner partner) {
        super(1);
        this.activity = partnerActivity;
        this.partner = partner;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is unboxed directly, so a null or non-Boolean value throws before any event
        // is logged.
        boolean booleanValue = (Boolean) obj;
        this.activity.logEvent("block_confirm");
        if (booleanValue) {
            this.activity.logEvent("register_spam");
        }
        // The view model is fetched from the activity before finish() is called, and handed to the
        // task along with the partner.
        ChatViewModel chatViewModel = this.activity.getChatViewModel();
        Partner partner = this.partner;
        // Started in the application's scope: finish() destroys the activity, which cancels the view
        // model's scope, so the block must not run there.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlockPartnerTask(chatViewModel, partner, booleanValue, null));
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
