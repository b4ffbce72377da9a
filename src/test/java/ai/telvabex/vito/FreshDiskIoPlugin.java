/*
 * A Robolectric lifecycle hook that runs before each test's application state is set up.
 */
package ai.telvabex.vito;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Gives each test its own disk-IO threads, which Room queries and transactions run on. Room 2.4
 * holds an IO thread for a transaction until its caller, often on the main thread, takes it up; a
 * test that ends before its main looper runs that hand-over keeps the thread for good, and four of
 * them starve every later test of the JVM (the static pool has four threads).
 * Registered in META-INF/services.
 */
public final class FreshDiskIoPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // A new DefaultTaskExecutor brings its own disk-IO pool, and setDelegate sends
        // ArchTaskExecutor's IO work there, so threads held by earlier tests are left behind.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor());
    }
}
