/*
 * Resolves the SyncManager from the Koin container reached through the given callbacks, as a
 * lazy-delegate initializer.
 */
package ai.telvabex.vito.ui.main

import android.content.ComponentCallbacks
import app.sync.SyncManager
import org.koin.android.ext.android.getKoin

class WorkSchedulerProvider(private val callbacks: ComponentCallbacks) : () -> SyncManager {
    override fun invoke(): SyncManager =
        callbacks.getKoin().get(SyncManager::class, null, null)
}
