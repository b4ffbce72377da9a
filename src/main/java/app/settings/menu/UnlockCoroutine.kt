/*
 * Shows the unlock icon, waits 300 ms, then finishes the lock activity with its result.
 */
package app.settings.menu

import ai.telvabex.vito.ui.settings.LockActivity
import kotlinx.coroutines.delay

/**
 * 화면 잠금을 해제한다.
 */
suspend fun LockActivity.tryUnlock () {
  LockActivity.showUnlockIcon(this)
  delay(300L)
  LockActivity.finishWithResult(this)
}
