/*
 * A Kotlin one-argument function that takes a Dialog and returns its text field. The shared FIRST
 * and SECOND instances differ only in kind, and both branches return the same field.
 */
package unnamed;

import ai.telvabex.vito.data.model.Dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogFieldSelector extends Lambda implements Function1 {
    /**
     * Picks the branch in invoke. Only 0 and 1 are handled, and any other value throws a
     * NullPointerException when invoke runs.
     */
    public final int kind;
    public static final DialogFieldSelector FIRST = new DialogFieldSelector(0);
    public static final DialogFieldSelector SECOND = new DialogFieldSelector(1);

    public DialogFieldSelector(int i) {
        super(1);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) obj;
                // A null dialog fails this check before the field is read.
                Intrinsics.checkNotNullParameter(dialog, "it");
                return dialog.text;
            case 1:
                Dialog dialog2 = (Dialog) obj;
                Intrinsics.checkNotNullParameter(dialog2, "it");
                return dialog2.text;
            default:
                throw null;
        }
    }
}
