/*
 * Suspend function object; each invocation requests a token from the API service with provider
 * "google" and the held ID token.
 */
package app.data.remote

import ai.telvabex.vito.api.model.AuthRequest
import ai.telvabex.vito.api.model.TokenResponse

class AuthFirebaseContinuation(private val dataSource: UserRemoteDataSource, private val idToken: String) : suspend () -> TokenResponse {
    override suspend fun invoke(): TokenResponse {
        return dataSource.apiService.requestToken(AuthRequest("google", idToken))
    }
}
