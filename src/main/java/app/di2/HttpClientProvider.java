/*
 * Koin definition lambda that ignores its scope and parameters and returns a new tus
 * TusPreferencesURLStore backed by the preferences held by TusUrlStorage.instance.
 */
package app.di2;

import app.local.prefs.TusUrlStorage;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;
import io.tus.android.client.TusPreferencesURLStore;

public final class HttpClientProvider extends Lambda implements Function2 {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    public HttpClientProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        TusUrlStorage tusUrlStorage = TusUrlStorage.instance;
        // The store keeps upload URLs in those preferences, so a TusClient given it through
        // enableResuming can resume uploads after the process restarts.
        return new TusPreferencesURLStore(tusUrlStorage.getPrefs());
    }
}
