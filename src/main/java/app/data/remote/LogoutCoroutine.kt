/*
 * Calls logout on the user source's API service and returns its response.
 */
package app.data.remote

import ai.telvabex.vito.api.model.LogoutResponse

class LogoutCoroutine(
    private val source: UserRemoteDataSource,
) : suspend () -> LogoutResponse {
    override suspend fun invoke() = source.apiService.logout()
}
