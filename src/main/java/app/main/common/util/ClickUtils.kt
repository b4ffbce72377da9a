package app.main.common.util

import android.view.View
import app.util.setOnClickListener

/** The click helpers of app/util/UtilsKt.kt for callers that name them through ClickUtils. */
object ClickUtils {

    /** [setOnClickListener]; with preventRapid, taps within 500 ms of the last one are dropped. */
    fun setOnClick(view: View, preventRapid: Boolean, listener: (View) -> Unit) = view.setOnClickListener(preventRapid, listener)
}
