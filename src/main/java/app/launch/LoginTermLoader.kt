package app.launch

/**
 * Opens the privacy term only when one was loaded; null does nothing.
 */
class LoginTermLoader(private val fragment: LoginFragment) {
    suspend fun load() {
        val term = fragment.viewModel.loadPrivacyTerm()
        if (term != null) {
            fragment.openTerm(term)
        }
    }
}
