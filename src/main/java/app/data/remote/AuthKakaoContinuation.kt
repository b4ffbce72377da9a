package app.data.remote

import ai.telvabex.vito.api.model.AuthRequest

class AuthKakaoContinuation(private val dataSource: UserRemoteDataSource, private val accessToken: String) {
    suspend operator fun invoke(): Any? {
        // Only accessToken is named here, so the other AuthRequest fields keep their defaults.
        return dataSource.apiService.requestToken(AuthRequest("kakao", accessToken = accessToken))
    }
}
