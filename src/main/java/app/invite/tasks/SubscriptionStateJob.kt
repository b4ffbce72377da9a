/*
 * Posts canApply true, then the fetched home data to state, then canApply false.
 */
package app.invite.tasks

class SubscriptionStateJob(private val viewModel: GiftCodeViewModel) {
    suspend fun run() {
        viewModel.canApply.postValue(true)
        viewModel.state.postValue(viewModel.appDelegate.fetchHomeData())
        viewModel.canApply.postValue(false)
    }
}
