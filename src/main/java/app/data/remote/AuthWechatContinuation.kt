package app.data.remote

import ai.telvabex.vito.api.model.AuthRequest

class AuthWechatContinuation(private val dataSource: UserRemoteDataSource, private val authCode: String) {
    suspend operator fun invoke(): Any? {
        // WeChat sends an authorization code, not a token, under authCode.
        return dataSource.apiService.requestToken(AuthRequest("wechat", authCode = authCode))
    }
}
