/*
 * Suspend function object; each invocation requests a token with provider "qq", sending both the
 * access token and the open ID as named fields of one request.
 */
package app.data.remote

import ai.telvabex.vito.api.model.AuthRequest
import ai.telvabex.vito.api.model.TokenResponse

class AuthQqContinuation(private val dataSource: UserRemoteDataSource, private val accessToken: String, private val openId: String) : suspend () -> TokenResponse {
    override suspend fun invoke(): TokenResponse {
        return dataSource.apiService.requestToken(AuthRequest("qq", accessToken = accessToken, openId = openId))
    }
}
