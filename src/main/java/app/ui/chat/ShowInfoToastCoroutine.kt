/*
 * Coroutine body that shows a long toast with a custom inflated view. It shows nothing if the
 * guide flag in AppConfig is already set or the fragment has no context.
 */
package app.ui.chat

import android.view.LayoutInflater
import android.widget.Toast
import app.local.prefs.AppConfig
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.CoroutineScope

/**
 * The info toast of the transcript screen's first record: the bubble-click guide
 * (toast_bubble_click), shown while that guide has not been marked as shown.
 */
class ShowInfoToastCoroutine(private val observer: RecordInfoObserver) : suspend (CoroutineScope) -> Unit {
    /** The form RecordInfoObserver launches; the completion is bound when the coroutine starts. */
    constructor(observer: RecordInfoObserver, completion: Any?) : this(observer)

    override suspend fun invoke(scope: CoroutineScope) {
        if (AppConfig.INSTANCE.didShowGuideOfBubbleClick) return
        // A detached fragment has no context, so nothing is shown. This coroutine never sets the
        // guide flag itself.
        val context = observer.fragment.context ?: return
        Toast(context).apply {
            @Suppress("DEPRECATION")
            view = LayoutInflater.from(context).inflate(R.layout.toast_bubble_click, null)
            duration = Toast.LENGTH_LONG
        }.show()
    }
}
