/*
 * Cancel callback for the block-registration popup, taking no arguments; it records the cancel
 * event through the activity and returns Unit without touching any view model.
 */
package app.settings.menu;

import app.ui.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BlockRegisterCancelAction extends Lambda implements Function0 {

    public final BaseActivity activity;

    public BlockRegisterCancelAction(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }


    @Override
    public Object invoke() {
        this.activity.logEvent("menu_setting_blkreg_popup_cancel");
        return Unit.INSTANCE;
    }

}
