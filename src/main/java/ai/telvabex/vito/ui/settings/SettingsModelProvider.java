package ai.telvabex.vito.ui.settings;

import app.settings.menu.SettingsMenuViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import o.s.w0;

import org.koin.core.qualifier.Qualifier;

/**
 * Supplies the SettingsMenuViewModel scoped to the given owner; the qualifier and parameters are
 * ignored.
 */
public final class SettingsModelProvider extends Lambda implements Function0 {

    public final w0 owner;

    public SettingsModelProvider(w0 owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Resolves the view model by its Kotlin class with no qualifier and no parameters.
        return e0.l.c.f.a.q1(this.owner, (Qualifier) null, Reflection.getOrCreateKotlinClass(SettingsMenuViewModel.class), (Function0) null);
    }
}
