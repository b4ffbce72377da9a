/*
 * Sends an invite code with its confirm flag in one request body and returns the API's user
 * response unchanged.
 */
package app.data.remote

import ai.telvabex.vito.api.model.OnlyUserResponse
import ai.telvabex.vito.api.model.UserInviteCodeRequest

class UpdateUserInviteCodeCoroutine(
    private val source: UserRemoteDataSource,
    private val inviteCode: String,
    private val confirm: Boolean,
) : suspend () -> OnlyUserResponse {
    override suspend fun invoke() = source.apiService.updateInviteCode(UserInviteCodeRequest(inviteCode, confirm))
}
