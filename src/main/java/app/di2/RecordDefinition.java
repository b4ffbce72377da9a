/*
 * Builds a UserRepository for Koin from a ShopRepository, a RecordRepository and a
 * BillingRepository, all resolved from the scope, and ignores definition parameters. The
 * BillingRepository is the type that AccountDefinition produces, and here it is obtained only
 * through the scope.
 */
package app.di2;

import app.billing.data.BillingRepository;
import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.data.remote.ShopRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class RecordDefinition extends Lambda<UserRepository> implements Function2<Scope, DefinitionParameters, UserRepository> {
    public static final RecordDefinition INSTANCE = new RecordDefinition();

    public RecordDefinition() {
        super(2);
    }

    @Override
    public final UserRepository invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Arguments resolve left to right, so a missing ShopRepository binding fails before the
        // other two are looked up.
        return new UserRepository((ShopRepository) scope.get(Reflection.getOrCreateKotlinClass(ShopRepository.class), null, null), (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null));
    }
}
