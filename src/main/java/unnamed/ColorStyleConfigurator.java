/*
 * Progress-button style callbacks that write gravity and a progress colour into the ProgressParams
 * they receive, then return Unit. The two shared constants cover kinds 0 and 1, the only kinds the
 * branches accept.
 */
package unnamed;

import com.github.razir.progressbutton.DrawableButton;
import com.github.razir.progressbutton.ProgressParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Style setters; both set gravity 2 (centre) and differ only in the progress colour. Other
 * kinds throw.
 */
public final class ColorStyleConfigurator extends Lambda<Unit> implements Function1<ProgressParams, Unit> {
    /**
     * ACCENT_STYLE is kind 1 and GRAY_STYLE is kind 0; their order of declaration does not follow
     * kind order.
     */
    public static final ColorStyleConfigurator ACCENT_STYLE = new ColorStyleConfigurator(1);
    public static final ColorStyleConfigurator GRAY_STYLE = new ColorStyleConfigurator(0);
    public final int kind;

    public ColorStyleConfigurator(int kind) {
        // super(1) records that the function takes one argument.
        super(1);
        this.kind = kind;
    }

    @Override
    public final Unit invoke(ProgressParams style) {
        int kind = this.kind;
        if (kind == 0) {
            style.setGravity(DrawableButton.GRAVITY_CENTER);
            // Colours are packed ints; the literal in the accent branch is a long above
            // Integer.MAX_VALUE, and the int cast keeps its low 32 bits.
            style.setProgressColor(-7829368);
            return Unit.INSTANCE;
        } else if (kind == 1) {
            style.setGravity(DrawableButton.GRAVITY_CENTER);
            style.setProgressColor((int) 4282391831L);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
