/*
 * Builds a LaunchViewModel for Koin whose first constructor argument is a String taken from
 * definition parameter 0, followed by six dependencies resolved from the scope. Unlike the other
 * view-model definitions here, this one needs the caller to pass a parameter, so requesting it
 * without one fails.
 */
package app.di2;

import app.billing.data.DataRepository;
import app.billing.data.UserRepository;
import app.controller.UserController;
import app.data.remote.RemoteDataSource;
import app.launch.LaunchViewModel;
import c.a.a.repository.AppRepository;
import app.sync.SyncManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;

public final class TranscriptDefinition extends Lambda<LaunchViewModel> implements Function2<Scope, DefinitionParameters, LaunchViewModel> {
    public static final TranscriptDefinition INSTANCE = new TranscriptDefinition();

    public TranscriptDefinition() {
        super(2);
    }

    @Override
    public final LaunchViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        // the first argument checks both arguments, then takes definition parameter 0
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The String is read first, so a missing or non-String parameter 0 fails before any scope
        // lookup. The remaining arguments are resolved left to right in constructor order, from
        // AppRepository first to RemoteDataSource last.
        return new LaunchViewModel((String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class)), (AppRepository) scope.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null), (SyncManager) scope.get(Reflection.getOrCreateKotlinClass(SyncManager.class), null, null), (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (UserController) scope.get(Reflection.getOrCreateKotlinClass(UserController.class), null, null), (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null), (RemoteDataSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, null));
    }
}
