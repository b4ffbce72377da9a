/*
 * Configuration lambda for the progress-button library. Given the ProgressParams receiver, it sets
 * a gray progress color and centred gravity, then returns Unit.
 */
package app.ui.profile;

import com.github.razir.progressbutton.DrawableButton;
import com.github.razir.progressbutton.ProgressParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GrayButtonStyle extends Lambda implements Function1 {
    /**
     * Holds no state, so a single shared instance can serve callers such as LogoutAction.
     */
    public static final GrayButtonStyle INSTANCE = new GrayButtonStyle();

    public GrayButtonStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object params) {
        ProgressParams jVar = (ProgressParams) params;
        Intrinsics.checkNotNullParameter(jVar, "$receiver");
        // Gray (0xFF888888) progress indicator
        jVar.setProgressColor(-7829368);
        jVar.setGravity(DrawableButton.GRAVITY_CENTER);
        return Unit.INSTANCE;
    }
}
