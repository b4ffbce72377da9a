/*
 * Base activity for the app's screens. It logs lifecycle callbacks under the subclass's simple
 * name and tracks isResumed between onResume and onPause. It keeps at most one LoadingDialog,
 * which loadingObserver or showProgressDialog opens and dismissProgressDialog or onDestroy closes.
 * It also unregisters the activity from the default EventBus when destroyed.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.auth.TrackerHolder
import app.auth.logDebug
import app.auth.logVerbose
import app.logging.AppLogger.INSTANCE as AppLogger
import app.ui.dialog.LoadingDialog
import com.mingchuangyi.sujibao.R
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus

open class BaseActivity : AppCompatActivity() {

    @JvmField val tag = javaClass.simpleName

    /**
     * Replaced only when null or no longer showing, so a visible dialog is reused and keeps its
     * first message.
     */
    var progressDialog: LoadingDialog? = null
    @JvmField
    var isResumed: Boolean = false

    @JvmField
    protected val loadingObserver = Observer<Pair<Boolean, String?>> {
        if (it.first) {
            if (progressDialog == null || progressDialog?.isShowing == false) {
                val dialog = LoadingDialog(this)
                dialog.setMessage(it.second ?: getString(R.string.wait_a_minute))
                dialog.show()
                progressDialog = dialog
            }
        } else {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    @JvmOverloads
    fun showProgressDialog(message: String? = null) {
        if (progressDialog == null || progressDialog!!.isShowing == false) {
            val dialog = LoadingDialog(this)
            dialog.setMessage(message ?: getString(R.string.wait_a_minute))
            dialog.show()
            progressDialog = dialog
        }
    }

    fun showKeyboard(view: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    fun hideKeyboard(view: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard through the view's window token, so the view must be attached to a
        // window for this to work.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmOverloads
    fun logEvent(event: String, params: Bundle? = null) {
        TrackerHolder.getTracker().logEvent(event, params)
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.logVerbose(tag, "onCreate - $this\n$intent")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        AppLogger.logDebug(tag, "onDestroy - $this")
        // Closes any dialog still on screen before the window is torn down.
        progressDialog?.dismiss()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        AppLogger.logVerbose(tag, "onNewIntent - $this\n$intent")
        super.onNewIntent(intent)
    }

    override fun onPause() {
        AppLogger.logDebug(tag, "onPause - $this")
        // Cleared before super.onPause, so code reading it during the pause callback already sees
        // false.
        isResumed = false
        super.onPause()
    }

    override fun onResume() {
        AppLogger.logDebug(tag, "onResume - $this")
        isResumed = true
        super.onResume()
    }
}
