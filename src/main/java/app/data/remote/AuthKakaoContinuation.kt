/*
 * Suspend function object; each invocation requests a token with provider "kakao", passing the
 * access token by name so the skipped request fields keep their defaults.
 */
package app.data.remote

import ai.telvabex.vito.api.model.AuthRequest
import ai.telvabex.vito.api.model.TokenResponse

class AuthKakaoContinuation(private val dataSource: UserRemoteDataSource, private val accessToken: String) : suspend () -> TokenResponse {
    override suspend fun invoke(): TokenResponse {
        return dataSource.apiService.requestToken(AuthRequest("kakao", accessToken = accessToken))
    }
}
