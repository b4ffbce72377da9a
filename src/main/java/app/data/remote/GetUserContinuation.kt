/*
 * Suspend function object that returns the UserResponse from getUser on each invocation, with no
 * further processing.
 */
package app.data.remote

import ai.telvabex.vito.api.model.UserResponse

class GetUserContinuation(private val dataSource: UserRemoteDataSource) : suspend () -> UserResponse {
    override suspend fun invoke(): UserResponse {
        return dataSource.apiService.getUser()
    }
}
