/*
 * When invoked, supplies the LinkJobHandler registered in Koin for the given component;
 * PromotionPopupDialog uses it as the factory behind its lazy field.
 */
package app.ui.dialog;

import android.content.ComponentCallbacks;

import app.ui.LinkJobHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ServiceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    /**
     * qualifier and parameters are not kept; the lookup passes null for both.
     */
    public ServiceProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.componentCallbacks)
                .get(Reflection.getOrCreateKotlinClass(LinkJobHandler.class), null, null);
    }
}
