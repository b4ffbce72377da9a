/*
 * Suspend function object returning the UserMembership model exactly as getUserMembership yields
 * it, with no mapping step in between.
 */
package app.data.remote

import ai.telvabex.vito.data.model.UserMembership

class GetUserMembershipContinuation(private val dataSource: UserRemoteDataSource) : suspend () -> UserMembership {
    override suspend fun invoke(): UserMembership {
        return dataSource.apiService.getUserMembership()
    }
}
