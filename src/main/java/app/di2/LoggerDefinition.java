/*
 * Builds a ProfileViewModel for Koin from the single UserController resolved from the scope. The
 * definition parameters are null-checked but never read.
 */
package app.di2;

import app.controller.UserController;
import app.ui.profile.ProfileViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class LoggerDefinition extends Lambda<ProfileViewModel> implements Function2<Scope, DefinitionParameters, ProfileViewModel> {
    public static final LoggerDefinition INSTANCE = new LoggerDefinition();

    public LoggerDefinition() {
        super(2);
    }

    @Override
    public final ProfileViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each call creates a fresh ProfileViewModel. Whether the UserController is shared between
        // calls depends on how its own binding is declared.
        return new ProfileViewModel((UserController) scope.get(Reflection.getOrCreateKotlinClass(UserController.class), null, null));
    }
}
