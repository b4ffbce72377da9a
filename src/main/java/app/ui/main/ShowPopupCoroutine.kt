/*
 * Decides what the main screen shows after loading, taking at most one action per run. The order
 * of priority is an intro scene from the repository, then the launch intent on first launch, then
 * a regular popup, then a promotion popup.
 */
package app.ui.main

import ai.telvabex.vito.App
import ai.telvabex.vito.ui.main.MainActivity
import ai.telvabex.vito.ui.welcome.IntroActivity
import android.content.Intent
import androidx.core.os.bundleOf
import app.local.prefs.SecureLocalUserPrefs
import app.ui.dialog.PopupDialog
import app.ui.dialog.PromotionPopupDialog

class ShowPopupCoroutine(private val activity: MainActivity) {

    suspend fun run() {
        val scene = activity.mainViewModel.appDelegate.loadRecords()
        // A popup whose id is in popupBlocked is dropped, as if there were none.
        val popup = activity.mainViewModel.appDelegate.popup?.run { this.takeUnless { it.id in SecureLocalUserPrefs.popupBlocked } }
        // Remote promotion popups are listed before stored ones, and the first one not blocked is
        // chosen.
        val promotionPopup = (activity.mainViewModel.appDelegate.promotionPopups + SecureLocalUserPrefs.storedPromoPopups)
            .firstOrNull { it.id !in SecureLocalUserPrefs.popupBlocked }

        when {
            scene != null -> {
                // Started with request code 101 so the intro's result can be told apart from other
                // results.
                activity.startActivityForResult(Intent(activity, IntroActivity::class.java).apply {
                    putExtra("scene", scene)
                }, 101)
            }
            activity.firstLaunch -> {
                val intent = activity.intent
                activity.handleIntent(intent)
                // Cleared after handling, so later runs do not process the launch intent again.
                activity.firstLaunch = false
            }
            // Popups are shown only while the app is online.
            popup != null && App.instance.online -> {
                activity.logEvent("vito_popup_rc", bundleOf("ID" to popup.id))
                activity.supportFragmentManager.run {
                    val tag = "popup_dlg"
                    val dialog = PopupDialog(popup)
                    // Both popup kinds use the tag 'popup_dlg', so no dialog is shown while one
                    // with that tag is already attached.
                    if (findFragmentByTag(tag) == null)
                        dialog.show(this, tag)
                }
            }
            promotionPopup != null && App.instance.online -> {
                activity.logEvent("vito_popup_rc", bundleOf("ID" to promotionPopup.id))
                activity.supportFragmentManager.run {
                    val tag = "popup_dlg"
                    val dialog = PromotionPopupDialog(promotionPopup, null)
                    if (findFragmentByTag(tag) == null)
                        dialog.show(this, tag)
                }
            }
        }
    }

}
