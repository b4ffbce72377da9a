package app.ui.profile;

import e0.g.a.a.j;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GrayButtonStyle extends Lambda implements Function1 {
    public static final GrayButtonStyle INSTANCE = new GrayButtonStyle();

    public GrayButtonStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object params) {
        j jVar = (j) params;
        Intrinsics.checkNotNullParameter(jVar, "$receiver");
        // Gray (0xFF888888) progress indicator
        jVar.b = -7829368;
        jVar.a = 2;
        return Unit.INSTANCE;
    }
}
