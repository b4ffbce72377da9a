package app.invite.tasks

import ai.telvabex.vito.ui.invite.InviteActivity

/** The invite screen a share job (ShareInviteJob) runs for. */
class InviteActivityHolder(val inviteActivity: InviteActivity)
