/*
 * Body registering the device's push token with the server.
 */
package ai.telvabex.vito.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenRequest(val token: String)
