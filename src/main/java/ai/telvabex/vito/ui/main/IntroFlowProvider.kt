/*
 * Resolves the AppRepository from the Koin container reached through the given callbacks, as a
 * lazy-delegate initializer.
 */
package ai.telvabex.vito.ui.main

import android.content.ComponentCallbacks
import c.a.a.repository.AppRepository
import org.koin.android.ext.android.getKoin

class IntroFlowProvider(private val callbacks: ComponentCallbacks) : () -> AppRepository {
    override fun invoke(): AppRepository =
        callbacks.getKoin().get(AppRepository::class, null, null)
}
