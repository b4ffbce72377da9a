/*
 * Plays the animated lock icon, waits 300 ms, then shows a confirmation dialog chosen by the
 * activity's mode, whose OK action sets RESULT_OK and finishes the activity.
 */
package app.settings.menu

import ai.telvabex.vito.App
import ai.telvabex.vito.ui.settings.LockActivity
import android.app.Activity
import android.graphics.drawable.AnimatedVectorDrawable
import app.ui.dialog.MessageDialog
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.delay

/**
 * 화면 잠금 설정 또는 변경을 시도한다
 */
suspend fun LockActivity.trySetOrChange () {
  val context = App.configuration
  val anim= context.getDrawable(R.drawable.ic_lock_animated) as AnimatedVectorDrawable
  binding.icon.setImageDrawable(anim)
  // Resetting first makes the animation start from its first frame.
  anim.reset()
  anim.start()

  delay(300L)

  // In any mode other than SET or CHANGE, no dialog is shown and the activity stays open.
  if (mode == LockActivity.Mode.SET) {
    val dialog = MessageDialog(
        message = getString(R.string.lock_set_desc),
        secondaryAction = getString(R.string.OK) to {
          setResult(Activity.RESULT_OK)
          finish()
        })

    // Because the dialog can't be dismissed, OK is the only way out, and OK is what sets the
    // result.
    dialog.isCancelable = false
    // The tag check stops a repeated call from stacking a second copy of the same dialog.
    if (supportFragmentManager.findFragmentByTag("show_lock_set") == null) {
      dialog.show(supportFragmentManager, "show_lock_set")
    }
  } else if (mode == LockActivity.Mode.CHANGE) {
    val dialog = MessageDialog(message = getString(R.string.lock_change_desc),
        secondaryAction = getString(R.string.OK) to {
          setResult(Activity.RESULT_OK)
          finish()
        })

    dialog.isCancelable = false
    if (supportFragmentManager.findFragmentByTag("show_lock_change") == null) {
      dialog.show(supportFragmentManager, "show_lock_change")
    }
  }
}
