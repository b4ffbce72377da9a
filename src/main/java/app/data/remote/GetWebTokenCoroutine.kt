/*
 * Requests a web token through the user source's API service and returns the response unchanged.
 */
package app.data.remote

import ai.telvabex.vito.api.model.WebTokenResponse

class GetWebTokenCoroutine(
    private val source: UserRemoteDataSource,
) : suspend () -> WebTokenResponse {
    override suspend fun invoke() = source.apiService.getWebToken()
}
