/*
 * Sends five user extras fields in one request and returns the API's user response; each nullable
 * field passes through as given.
 */
package app.data.remote

import ai.telvabex.vito.api.model.OnlyUserResponse
import ai.telvabex.vito.api.model.UserExtrasRequest
import kotlinx.serialization.json.JsonObject

class UpdateUserCoroutine(
    private val source: UserRemoteDataSource,
    private val runPlus: Boolean?,
    private val custom: Int?,
    private val keywordAppend: Int?,
    private val keywordOnly: JsonObject?,
    private val keywordPriority: String?,
) : suspend () -> OnlyUserResponse {
    /**
     * Fields are passed positionally; custom and keywordAppend are both Int?, so swapping them
     * would still compile.
     */
    override suspend fun invoke() = source.apiService.updateUserExtras(
        UserExtrasRequest(
            runPlus,
            custom,
            keywordAppend,
            keywordOnly,
            keywordPriority,
        )
    )
}
