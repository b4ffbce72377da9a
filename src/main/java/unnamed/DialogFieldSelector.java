package unnamed;

import ai.telvabex.vito.data.model.Dialog;

/**
 * Maps a Dialog to its content; FIRST and SECOND behave the same, and other kinds throw.
 */
public final class DialogFieldSelector extends h0.w.c.l implements h0.w.b.l {
    public final int kind;
    public static final DialogFieldSelector FIRST = new DialogFieldSelector(0);
    public static final DialogFieldSelector SECOND = new DialogFieldSelector(1);

    public DialogFieldSelector(int i) {
        super(1);
        this.kind = i;
    }

    @Override // h0.w.b.l
    public final Object m(Object obj) {
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) obj;
                h0.w.c.k.e(dialog, "it");
                return dialog.content;
            case 1:
                Dialog dialog2 = (Dialog) obj;
                h0.w.c.k.e(dialog2, "it");
                return dialog2.content;
            default:
                throw null;
        }
    }
}
