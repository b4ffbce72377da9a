package app.ui.dialog;

import android.content.ComponentCallbacks;

import app.ui.LinkJobHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy factory that resolves a LinkJobHandler for the given component. The qualifier and
 * parameters are accepted but not stored.
 */
public final class ServiceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    public ServiceProvider(ComponentCallbacks componentCallbacks, k0.c.c.l.a qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return e0.l.c.f.a.W0(this.componentCallbacks)
                .b(Reflection.getOrCreateKotlinClass(LinkJobHandler.class), null, null);
    }
}
