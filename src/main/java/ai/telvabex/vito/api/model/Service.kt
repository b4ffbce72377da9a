package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Banner
import ai.telvabex.vito.data.model.Settings
import ai.telvabex.vito.data.model.TermWithoutContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Service info from GET /v2/service; the app caches it in AppConfig until expireAt (epoch millis).
 */
@Serializable
data class Service(
    val terms: List<TermWithoutContent> = emptyList(),
    val settings: Settings,
    val banners: List<Banner> = emptyList(),
    @SerialName("expire_at") val expireAt: Long = 0L,
)
