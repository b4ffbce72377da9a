/*
 * Calls the controller's logout and sets logoutEnabled true, or on any throwable shows a failure
 * message and sets it false.
 */
package app.ui.profile

import ai.telvabex.vito.App
import com.mingchuangyi.sujibao.R

suspend fun ProfileViewModel.logoutCoroutine() {
    try {
        userController.logout()
        logoutEnabled.setValue(true)
    } catch (e: Throwable) {
        message.setValue(App.instance.getString(R.string.logout_failed))
        logoutEnabled.setValue(false)
    }
}
