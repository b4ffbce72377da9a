package app.settings.menu;

import app.ui.BaseActivity;

/**
 * Cancel handler for the block confirmation; it only logs the event and blocks nothing.
 */
public final class BlockRegisterCancelAction extends h0.w.c.l implements h0.w.b.a {

    public final BaseActivity activity;

    public BlockRegisterCancelAction(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }


    @Override
    public Object e() {
        BaseActivity.logEvent(this.activity, "menu_setting_blkreg_popup_cancel", null, 2, null);
        return h0.o_2.a;
    }

}
