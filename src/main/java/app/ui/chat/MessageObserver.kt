/*
 * LiveData observer that turns each non-empty string into a short toast on the partner activity.
 * It keeps no state, so every call shows a toast, even for the same string.
 */
package app.ui.chat

import ai.telvabex.vito.ui.chat.PartnerActivity
import android.widget.Toast
import androidx.lifecycle.Observer

/** Shows each message of the partner screen's view models as a toast; null or empty ones are skipped. */
class MessageObserver(private val activity: PartnerActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) {
            Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
        }
    }
}
