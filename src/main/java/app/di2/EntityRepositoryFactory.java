/*
 * Assembles a UserController from four collaborators resolved out of the Koin scope:
 * UserRepository, SyncManager, UploadManager and AppRepository. Call-site parameters are not read.
 * The first three are singles registered in AppModuleDefinition, so the controller shares those
 * instances with every other consumer of the same container.
 */
package app.di2;

import app.billing.data.UserRepository;
import app.controller.UserController;
import c.a.a.repository.AppRepository;
import app.sync.SyncManager;
import app.sync.UploadManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class EntityRepositoryFactory extends Lambda<UserController> implements Function2<Scope, DefinitionParameters, UserController> {
    public static final EntityRepositoryFactory INSTANCE = new EntityRepositoryFactory();

    public EntityRepositoryFactory() {
        super(2);
    }

    @Override
    public final UserController invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Arguments are resolved left to right; the first missing binding makes the call fail, and
        // the later ones are never looked up.
        return new UserController((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (SyncManager) scope.get(Reflection.getOrCreateKotlinClass(SyncManager.class), null, null), (UploadManager) scope.get(Reflection.getOrCreateKotlinClass(UploadManager.class), null, null), (AppRepository) scope.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
    }
}
