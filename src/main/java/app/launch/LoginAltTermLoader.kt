package app.launch

/**
 * Opens the service term only when one was loaded; null does nothing.
 */
class LoginAltTermLoader(private val fragment: LoginFragment) {
    suspend fun load() {
        val term = fragment.viewModel.loadServiceTerm()
        if (term != null) {
            fragment.openTerm(term)
        }
    }
}
