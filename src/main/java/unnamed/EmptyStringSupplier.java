/*
 * No-argument Kotlin function that returns an empty string for kind 0 or 1; any other kind throws,
 * and the kind is checked only when the function is invoked, not when it is built.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyStringSupplier extends Lambda<String> implements Function0<String> {
    public final int kind;

    public EmptyStringSupplier(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final String invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return "";
        }
        if (kind == 1) {
            return "";
        }
        throw null;
    }
}
