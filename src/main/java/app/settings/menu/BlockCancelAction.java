package app.settings.menu;

import app.ui.BaseActivity;

/**
 * Cancel handler for the unblock confirmation; it only logs the event and changes nothing.
 */
public final class BlockCancelAction extends h0.w.c.l implements h0.w.b.a {
    public final BaseActivity activity;

    public BlockCancelAction(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object e() {
        BaseActivity.logEvent(this.activity, "menu_setting_blklist_popup_cancel", null, 2, null);
        return h0.o_2.a;
    }
}
