package ai.telvabex.vito.data.model

import kotlinx.serialization.Serializable

/** The sign-in token pair; the access token is valid for expiresIn ms from issuedAt. */
@Serializable
data class Token(
    @JvmField val accessToken: String,
    @JvmField val refreshToken: String,
    @JvmField val name: String? = null,
    @JvmField val issuedAt: Long = 0,
    @JvmField val expiresIn: Long = 0,
) {
    /** Tells one issued token from another: a refresh gives a new access token. */
    val id: String get() = accessToken
}
