/*
 * Supplies the lazy lookup of the AppRepository singleton from the Koin container that a
 * ComponentCallbacks owner, such as the launch activity, can reach.
 */
package app.launch;

import android.content.ComponentCallbacks;

import c.a.a.repository.AppRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;

public final class AppRepositoryLazy extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    public AppRepositoryLazy(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Resolves by class alone, with no qualifier or parameters; each invoke asks Koin again,
        // so the wrapping Lazy is what makes the lookup happen once.
        return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null);
    }
}
