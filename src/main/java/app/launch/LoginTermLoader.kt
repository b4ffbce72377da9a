/*
 * Fetches the privacy term from the fragment's view model inside its lifecycle scope and shows it
 * only when non-null.
 */
package app.launch

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LoginTermLoader(private val fragment: LoginFragment) {
    fun launch() = fragment.lifecycleScope.launch { load() }

    suspend fun load() {
        val term = fragment.viewModel.loadPrivacyTerm()
        if (term != null) {
            LoginFragment.showTerm(fragment, term)
        }
    }
}
