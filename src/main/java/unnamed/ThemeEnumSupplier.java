/*
 * Five shared no-argument suppliers, FIRST to FIFTH, each of which returns the a_4 field of its
 * own class in z.c.o. FIRST is kind 0 and so on up to FIFTH as kind 4, although the constants are
 * not declared in that order. Any other kind throws when invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeEnumSupplier extends Lambda implements Function0<Object> {
    /**
     * Each constant's kind is its position minus one: FIFTH takes 4 and FIRST takes 0.
     */
    public static final ThemeEnumSupplier FIFTH = new ThemeEnumSupplier(4);
    public static final ThemeEnumSupplier FIRST = new ThemeEnumSupplier(0);
    public static final ThemeEnumSupplier FOURTH = new ThemeEnumSupplier(3);
    public static final ThemeEnumSupplier SECOND = new ThemeEnumSupplier(1);
    public static final ThemeEnumSupplier THIRD = new ThemeEnumSupplier(2);
    public final int kind;

    public ThemeEnumSupplier(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            z.c.o.m instance = z.c.o.m.b;
            return z.c.o.m.a_4;
        } else if (kind == 1) {
            z.c.o.k instance = z.c.o.k.b_3;
            return z.c.o.k.a_4;
        } else if (kind == 2) {
            z.c.o.i instance = z.c.o.i.b;
            return z.c.o.i.a_4;
        } else if (kind == 3) {
            z.c.o.l instance = z.c.o.l.b;
            return z.c.o.l.a_4;
        } else if (kind == 4) {
            z.c.o.b instance = z.c.o.b.b_3;
            return z.c.o.b.a_4;
        } else {
            throw null;
        }
    }
}
