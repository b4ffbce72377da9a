/*
 * Supplies the initializer for MyMembershipActivity's serviceLazy. On invoke it fetches a
 * MembershipViewModel from the Koin container reached through the stored ComponentCallbacks. The
 * qualifier and function passed to the constructor are not kept, so the lookup uses neither.
 */
package ai.telvabex.vito.ui.membership;

import android.content.ComponentCallbacks;

import app.membership.ui.MembershipViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ServiceLazyInit extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;


    @Override
    public final Object invoke() {
        // Passing a null qualifier and null parameters returns the default definition registered
        // for the class.
        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(MembershipViewModel.class), null, null);
    }

    public ServiceLazyInit(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0) {
        super(0);
        this.callbacks = componentCallbacks;
    }
}
