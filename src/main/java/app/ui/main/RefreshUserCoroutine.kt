/*
 * Reloads user info through the view model's repository, inside runSilently.
 */
package app.ui.main

import app.auth.runSilently

class RefreshUserCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() = runSilently { viewModel.userRepo.getUserInfo("MainViewModel(refreshUser)") }
}
