/*
 * Sends the given push token wrapped in a request body when invoked, and discards the response.
 */
package app.data.remote

import ai.telvabex.vito.api.model.PushTokenRequest

class PushTokenCoroutine(
    private val source: UserRemoteDataSource,
    private val token: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        source.apiService.updatePushToken(PushTokenRequest(token))
    }
}
