/*
 * Click handler that MarkDownActivity installs as a one-argument Kotlin function. The id given at
 * construction picks the action: id 0 sends the click through the back dispatcher, and id 1
 * accepts the document and closes the screen.
 */
package ai.telvabex.vito.ui.activity;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickAction extends Lambda implements Function1 {
    // 0: toolbar back button, 1: agree button
    public final int id;
    public final Object target;

    public ClickAction(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                // Agree path: -1 is Activity.RESULT_OK, so the caller receives acceptance when
                // finish closes the activity.
                Intrinsics.checkNotNullParameter((View) view, "it");
                ((MarkDownActivity) this.target).setResult(-1);
                ((MarkDownActivity) this.target).finish();
                return Unit.INSTANCE;
            }
            // Any id other than 0 or 1 ends here, and throw null raises a NullPointerException.
            throw null;
        }
        // Back path goes through the dispatcher, not finish, so any registered back callbacks
        // still run first.
        Intrinsics.checkNotNullParameter((View) view, "it");
        ((MarkDownActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
        return Unit.INSTANCE;
    }
}
