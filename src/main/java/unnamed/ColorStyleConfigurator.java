package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Style setters; both set field a to 2 and differ only in colour b. Other kinds throw.
 */
public final class ColorStyleConfigurator extends Lambda implements Function1<e0.g.a.a.j, Unit> {
    public static final ColorStyleConfigurator ACCENT_STYLE = new ColorStyleConfigurator(1);
    public static final ColorStyleConfigurator GRAY_STYLE = new ColorStyleConfigurator(0);
    public final int kind;

    public ColorStyleConfigurator(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Unit invoke(e0.g.a.a.j style) {
        int kind = this.kind;
        if (kind == 0) {
            style.a = 2;
            style.b = -7829368;
            return Unit.INSTANCE;
        } else if (kind == 1) {
            style.a = 2;
            // The long literal is narrowed to int, keeping the low 32 bits as an ARGB colour.
            style.b = (int) 4282391831L;
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
