/*
 * Handles pull-to-refresh on the main screen by starting a default sync in the activity's
 * lifecycle scope.
 */
package app.ui.main

import ai.telvabex.vito.App
import ai.telvabex.vito.ui.main.MainActivity
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

class SwipeRefreshListener(
    private val layout: SwipeRefreshLayout,
    private val activity: MainActivity
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.lifecycleScope.launch(block = {
            activity.workScheduler.syncWithDefaults("swipeRefresh")
        })
        // Set right after the sync is launched, not after it finishes, so when offline the spinner
        // stops at once.
        layout.isRefreshing = App.instance.online
    }

}
