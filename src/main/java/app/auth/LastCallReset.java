/*
 * Copies the long stored in AppConfig under the key last_call_at, defaulting to 0 when absent,
 * into the AppConfig property backed by lastInComingCallAtDelegate.
 */
package app.auth;

import app.local.prefs.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class LastCallReset extends Lambda implements Function0 {

    public static final LastCallReset INSTANCE = new LastCallReset();

    public LastCallReset() {
        super(0);
    }

    @Override
    public Object invoke() {
        long lastCallAt = AppConfig.INSTANCE.getLong("last_call_at", 0L);
        ReadWriteProperty delegate = AppConfig.lastInComingCallAtDelegate;
        KProperty[] properties = AppConfig.PROPERTIES;
        // The delegate is written with the sixth entry of AppConfig.PROPERTIES, so that entry must
        // stay the one matching this delegate.
        delegate.setValue(AppConfig.INSTANCE, properties[5], Long.valueOf(lastCallAt));
        return Unit.INSTANCE;
    }
}
