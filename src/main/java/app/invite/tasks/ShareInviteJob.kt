/*
 * Hands the current invite code to the activity for sharing, and shows a short "Share Failed"
 * toast when the code is null or anything throws.
 */
package app.invite.tasks

import android.widget.Toast

class ShareInviteJob(private val activity: InviteActivityHolder) {
    suspend fun run() {
        try {
            val code = activity.inviteActivity.viewModel.inviteCode.value ?: throw Exception()
            activity.inviteActivity.sendInviteCodeToShare(code)
        } catch (error: Throwable) {
            Toast.makeText(activity.inviteActivity, "Share Failed", Toast.LENGTH_SHORT).show()
        }
    }
}
