/*
 * Resolves the LinkHandler from the Koin container reached through the given callbacks, as a
 * lazy-delegate initializer.
 */
package ai.telvabex.vito.ui.main

import android.content.ComponentCallbacks
import app.ui.main.LinkHandler
import org.koin.android.ext.android.getKoin

class IntentRouterProvider(private val callbacks: ComponentCallbacks) : () -> LinkHandler {
    override fun invoke(): LinkHandler =
        callbacks.getKoin().get(LinkHandler::class, null, null)
}
