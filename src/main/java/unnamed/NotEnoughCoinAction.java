/*
 * Callbacks for the two outcomes logged as not_enough_coin_eldelin and not_enough_coin_cancel,
 * reached through a RecordStatusObserver's activity field. Kind 0 logs and then opens the screen
 * from gotoEldeLinActivity, kind 1 only logs, and any other kind throws.
 */
package unnamed;

import app.auth.AppExtensionsKt;
import app.ui.BaseActivity;
import app.ui.chat.RecordStatusObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotEnoughCoinAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public NotEnoughCoinAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        int kind = this.kind;
        if (kind == 0) {
            ((RecordStatusObserver) this.target).activity.logEvent("not_enough_coin_eldelin");
            // Passes true as an extra argument, unlike the menu entry in MainMenuClickListener,
            // which calls gotoEldeLinActivity with the activity alone.
            AppExtensionsKt.gotoEldeLinActivity(((RecordStatusObserver) this.target).activity, true);
            return Unit.INSTANCE;
        } else if (kind == 1) {
            ((RecordStatusObserver) this.target).activity.logEvent("not_enough_coin_cancel");
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
