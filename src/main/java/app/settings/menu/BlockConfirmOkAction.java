package app.settings.menu;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.settings.ManageBlockActivity.ContactAdapter.UnblockClickListener;
import app.ui.BaseActivity;

import java.util.Objects;

/**
 * Runs when the unblock confirmation is accepted: logs the event, then launches an unblock task
 * for the chosen partner in the view model's scope.
 */
public final class BlockConfirmOkAction extends h0.w.c.l implements h0.w.b.a {
    public final BaseActivity activity;
    public final UnblockClickListener popupContext;

    public BlockConfirmOkAction(BaseActivity activity, UnblockClickListener popupContext) {
        super(0);
        this.activity = activity;
        this.popupContext = popupContext;
    }

    @Override
    public Object e() {
        BaseActivity.logEvent(this.activity, "menu_setting_blklist_popup_ok", null, 2, null);
        ManageBlockViewModel viewModel = this.popupContext.adapter.viewModel;
        Partner partner = this.popupContext.partner;
        // Both view model and partner must be non-null before the task is launched; either missing
        // throws here.
        Objects.requireNonNull(viewModel);
        h0.w.c.k.e(partner, "partner");
        e0.l.c.f.a.I1(o.q.a.z(viewModel), null, 0, new UnblockPartnerTask(viewModel, partner, null), 3, null);
        return h0.o_2.a;
    }
}
