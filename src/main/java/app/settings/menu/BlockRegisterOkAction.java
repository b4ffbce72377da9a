package app.settings.menu;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.settings.ManageBlockActivity.ContactAdapter.BlockClickListener;
import app.ui.BaseActivity;

import java.util.Objects;

/**
 * Runs when the block confirmation is accepted, receiving the dialog's checkbox state as a
 * Boolean.
 */
public final class BlockRegisterOkAction extends h0.w.c.l implements h0.w.b.l {

    public final BaseActivity activity;
    public final BlockClickListener popupContext;

    public BlockRegisterOkAction(BaseActivity activity,
                                 BlockClickListener popupContext) {
        super(1);
        this.activity = activity;
        this.popupContext = popupContext;
    }


    @Override
    public Object m(Object checked) {
        boolean blockWithReporting = (Boolean) checked;
        BaseActivity.logEvent(this.activity, "menu_setting_blkreg_popup_ok", null, 2, null);
        // The spam event is logged in addition to, not instead of, the plain accept event.
        if (blockWithReporting) {
            BaseActivity.logEvent(this.activity, "menu_setting_blkreg_popup_spam", null, 2, null);
        }
        ManageBlockViewModel viewModel = this.popupContext.adapter.viewModel;
        Partner partner = this.popupContext.partner;
        Objects.requireNonNull(viewModel);
        h0.w.c.k.e(partner, "partner");
        // The checkbox state is passed on so the block task can also report the partner.
        e0.l.c.f.a.I1(o.q.a.z(viewModel), null, 0, new BlockPartnerTask(viewModel, partner, blockWithReporting, null), 3, null);
        return h0.o_2.a;
    }


}
