/*
 * Receives QQ share results for an InviteActivity. Errors are logged under the activity's tag,
 * while completion and cancel do nothing.
 */
package ai.telvabex.vito.ui.invite

import app.auth.logDebug2
import app.logging.AppLogger
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class ShareResultListener(
    private val activity: InviteActivity
) : IUiListener {
    override fun onComplete(result: Any?) {}

    override fun onError(error: UiError?) {
        AppLogger.INSTANCE.logDebug2(activity.tag, error.toString())
    }

    override fun onCancel() {}
}
