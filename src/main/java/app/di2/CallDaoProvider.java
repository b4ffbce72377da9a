package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Definition lambda that returns the record search DAO from the database resolved in the calling
 * scope, despite the class name.
 */
public final class CallDaoProvider extends Lambda implements Function2 {
    public static final CallDaoProvider INSTANCE = new CallDaoProvider();

    public CallDaoProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        return ((VitoDatabase) scope.get(Reflection.getOrCreateKotlinClass(VitoDatabase.class), null, null)).getRecordSearchDao();
    }
}
