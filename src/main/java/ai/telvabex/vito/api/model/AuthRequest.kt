package ai.telvabex.vito.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST /v2/auth/token: the grant type names the sign-in provider ("qq", "wechat", ...) or
 * "refresh_token"; only the fields that grant needs are set.
 */
@Serializable
data class AuthRequest(
    @SerialName("grant_type") val grantType: String,
    @SerialName("id_token") val idToken: String? = null,
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("open_id") val openId: String? = null,
    @SerialName("auth_code") val authCode: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
)
