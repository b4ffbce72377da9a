/*
 * Kotlin no-argument function whose result is fixed by its kind: 0 yields TRUE and 1 yields FALSE,
 * while any other kind throws when invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BooleanSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public final int kind;

    public BooleanSupplier(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return Boolean.TRUE;
        }
        if (kind == 1) {
            return Boolean.FALSE;
        }
        throw null;
    }
}
