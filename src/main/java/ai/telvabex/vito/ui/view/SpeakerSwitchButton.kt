/*
 * Keeps one speaker value, starting as ME, and shows its string. A click flips the value, redraws
 * the text and then calls the listener, while setSpeaker changes the value without any callback,
 * so binding a recycled row reports no change.
 */
package ai.telvabex.vito.ui.view

import ai.telvabex.vito.data.model.Dialog
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mingchuangyi.sujibao.R

/**
 * Shows who speaks a transcript bubble; a click switches between me and the partner and tells the
 * listener. setSpeaker only shows a value and tells nobody.
 */
class SpeakerSwitchButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var speaker: Dialog.Speaker = Dialog.Speaker.ME

    private var onStateChanged: ((Dialog.Speaker) -> Unit)? = null

    init {
        showSpeaker()
        setOnClickListener {
            // Two-way flip: ME becomes PARTNER and anything else becomes ME.
            speaker = if (speaker == Dialog.Speaker.ME) Dialog.Speaker.PARTNER else Dialog.Speaker.ME
            showSpeaker()
            // Called after the text updates, with the new speaker; nothing is called until a
            // listener has been set.
            onStateChanged?.invoke(speaker)
        }
    }

    fun setOnStateChangedListener(listener: (Dialog.Speaker) -> Unit) {
        onStateChanged = listener
    }

    fun setSpeaker(speaker: Dialog.Speaker) {
        this.speaker = speaker
        showSpeaker()
    }

    private fun showSpeaker() {
        setText(if (speaker == Dialog.Speaker.ME) R.string.speaker_me else R.string.speaker_partner)
    }
}
