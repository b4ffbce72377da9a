/*
 * Koin definition lambda that builds a RecordTimelineViewModel from two view models the caller
 * passes as parameters, resolving nothing from the scope.
 */
package app.di2;

import app.ui.main.MainListViewModel;
import app.ui.main.MainViewModel;
import app.ui.main.RecordTimelineViewModel;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;

public final class ListRepositoryProvider extends Lambda implements Function2 {
    public static final ListRepositoryProvider INSTANCE = new ListRepositoryProvider();

    public ListRepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 must be the MainViewModel and position 1 the MainListViewModel. Swapping them
        // makes the casts throw, and ResultRepositoryProvider expects the same pair in the same
        // order.
        MainViewModel mainViewModel = (MainViewModel) params.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        MainListViewModel mainListViewModel = (MainListViewModel) params.elementAt(1,
                Reflection.getOrCreateKotlinClass(MainListViewModel.class));
        // A new view model is created on every invocation.
        return new RecordTimelineViewModel(mainViewModel, mainListViewModel);
    }
}
