/*
 * Suspend function object; each invocation requests a token with provider "wechat", sending the
 * auth code instead of an ID or access token.
 */
package app.data.remote

import ai.telvabex.vito.api.model.AuthRequest
import ai.telvabex.vito.api.model.TokenResponse

class AuthWechatContinuation(private val dataSource: UserRemoteDataSource, private val authCode: String) : suspend () -> TokenResponse {
    override suspend fun invoke(): TokenResponse {
        return dataSource.apiService.requestToken(AuthRequest("wechat", authCode = authCode))
    }
}
