/*
 * Robolectric calls this hook once per test sandbox, ahead of the application, so
 * AndroidKeyStoreStandIn is in place for the whole test.
 */
package ai.telvabex.vito;

import device.AndroidKeyStoreStandIn;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Installs the phone's key store stand-in in each Robolectric sandbox before the application is
 * created: App.onCreate already moves the legacy preferences into the encrypted stores.
 * Registered in META-INF/services.
 */
public final class KeyStoreStandInPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreStandIn.install();
    }
}
