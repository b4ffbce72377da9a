/*
 * Callback for cancelling the block-list popup; invoking it with no arguments only records the
 * cancel event through the activity and returns Unit.
 */
package app.settings.menu;

import app.ui.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BlockCancelAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseActivity activity;

    public BlockCancelAction(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        this.activity.logEvent("menu_setting_blklist_popup_cancel");
        return Unit.INSTANCE;
    }
}
