package ai.telvabex.vito.data.model

import kotlinx.serialization.Serializable

/** Per-record extra such as the user's feedback (table record_extras, one row per record). */
@Serializable
data class RecordExtra(
    @JvmField val recordId: Long,
    @JvmField val partnerId: Long,
    @JvmField val feedback: Int,
)
