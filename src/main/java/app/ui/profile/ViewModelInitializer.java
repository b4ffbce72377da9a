package app.ui.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import o.s.w0;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final w0 $this_viewModel;

    /**
     * qualifier and parameters are accepted but not stored.
     */
    public ViewModelInitializer(w0 w0Var, k0.c.c.l.a qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = w0Var;
    }

    @Override
    public Object invoke() {
        // Resolves a ProfileViewModel for the given owner; it runs only when the lazy delegate
        // first needs it.
        return e0.l.c.f.a.q1(this.$this_viewModel, null, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null);
    }
}
