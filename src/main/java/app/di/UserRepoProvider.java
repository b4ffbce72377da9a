/*
 * Supplies the UserRepository on demand as a Kotlin no-argument function. Each invoke reaches the
 * Koin container through the stored component owner and asks it for a UserRepository with no
 * qualifier and no parameters. Whether the same instance comes back on each call is up to the
 * container's definition.
 */
package app.di;

import android.content.ComponentCallbacks;

import app.billing.data.UserRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class UserRepoProvider extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    public UserRepoProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
    }
}
