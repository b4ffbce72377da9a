/*
 * A RecyclerView that reports to an optional listener and returns its layout manager already cast
 * to LinearLayoutManager.
 */
package ai.telvabex.vito.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.memo.ui.IndexSelectionListener

class TranscriptView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var listener: IndexSelectionListener? = null

    override fun onScrollStateChanged(index: Int) {
        // Passes the value received here straight through as the index; nothing happens while
        // listener is null.
        listener?.onIndexSelected(index)
    }

    override fun getLayoutManager(): LinearLayoutManager {
        return super.getLayoutManager() as LinearLayoutManager
    }
}
