/*
 * Fixes a withdraw account and amount; invoking it sends both in one WithdrawRequest.
 */
package app.data.remote

import ai.telvabex.vito.api.model.WithdrawRequest

class WithdrawLambda(
    private val dataSource: UserRemoteDataSource,
    private val withdrawAccount: String,
    private val amount: Int
) : suspend () -> Unit {

    override suspend fun invoke() =
        dataSource.apiService.withdraw(WithdrawRequest(withdrawAccount, amount))
}
