package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Definition lambda of arity two that returns the bill request DAO taken from the database instance
 * resolved in the calling scope.
 */
public final class CategoryDaoProvider extends Lambda implements Function2 {
    public static final CategoryDaoProvider INSTANCE = new CategoryDaoProvider();

    public CategoryDaoProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // Each call asks the scope for the database, so the DAO's lifetime follows that database
        // definition.
        return ((VitoDatabase) scope.get(Reflection.getOrCreateKotlinClass(VitoDatabase.class), null, null)).getBillRequestDao();
    }
}
