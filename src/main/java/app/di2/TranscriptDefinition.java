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

/**
 * Koin definition that builds a LaunchViewModel; its first argument is a String the caller must
 * pass as definition parameter 0.
 */
public final class TranscriptDefinition extends Lambda implements Function2<Scope, k0.c.c.k.a, LaunchViewModel> {
    public static final TranscriptDefinition INSTANCE = new TranscriptDefinition();

    public TranscriptDefinition() {
        super(2);
    }

    @Override
    public final LaunchViewModel invoke(Scope scope, k0.c.c.k.a parametersHolder) {
        // the first argument checks both arguments, then takes definition parameter 0
        return new LaunchViewModel((String) e0.c.c.a.a.I(scope, "$receiver", parametersHolder, "<name for destructuring parameter 0>", String.class, 0), (AppRepository) scope.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null), (SyncManager) scope.get(Reflection.getOrCreateKotlinClass(SyncManager.class), null, null), (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (UserController) scope.get(Reflection.getOrCreateKotlinClass(UserController.class), null, null), (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null), (RemoteDataSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, null));
    }
}
