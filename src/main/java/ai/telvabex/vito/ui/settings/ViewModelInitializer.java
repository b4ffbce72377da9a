package ai.telvabex.vito.ui.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import app.settings.menu.ManageBlockViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the ManageBlockViewModel for the given owner when the lazy is first read.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    @Override
    public Object invoke() {
        return e0.l.c.f.a.q1(this.owner, null, Reflection.getOrCreateKotlinClass(ManageBlockViewModel.class), null);
    }

    /**
     * The qualifier and parameters are accepted but never stored; only the owner is used.
     */
    public ViewModelInitializer(ViewModelStoreOwner owner, k0.c.c.l.a _qualifier, Function0 _parameters) {
        super(0);
        this.owner = owner;
    }
}
