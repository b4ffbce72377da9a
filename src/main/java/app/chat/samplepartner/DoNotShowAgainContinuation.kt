/*
 * Handles the guide popup's result: when the flag is set it logs and saves do-not-show-again,
 * otherwise it logs and closes the activity.
 */
package app.chat.samplepartner

import app.auth.logEvent

class DoNotShowAgainContinuation(private val action: CollectLaunchAction) {

    suspend operator fun invoke() {
        if (action.flag.element) {
            action.activity.logEvent("guide_popup_never")
            action.activity.getViewModel().doNotShowAgain()
        } else {
            action.activity.logEvent("guide_popup_leave")
            action.activity.finish()
        }
    }
}
