/*
 * Posts ErrorEvent(true) on the default EventBus when run, through one shared instance.
 */
package app.withdraw

import app.event.ErrorEvent
import org.greenrobot.eventbus.EventBus

class WithdrawDoneEventPoster : Runnable {
    companion object {
        val instance = WithdrawDoneEventPoster()
    }

    override fun run() {
        EventBus.getDefault().post(ErrorEvent(true))
    }
}
