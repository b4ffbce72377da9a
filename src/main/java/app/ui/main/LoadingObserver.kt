/*
 * Watches a loading flag and shows or hides the main screen's loading view to match. On each
 * change it sets a new animated bubble drawable and starts it.
 */
package app.ui.main

import android.graphics.drawable.AnimatedVectorDrawable
import androidx.lifecycle.Observer
import ai.telvabex.vito.ui.main.MainActivity
import app.ui.binding.MainBinding
import app.util.ViewUtils
import com.mingchuangyi.sujibao.R

class LoadingObserver<T>(private val activity: MainActivity, private val binding: MainBinding) : Observer<T> {

    override fun onChanged(t: T) {
        // The observed value must be a Boolean; any other type makes this cast throw.
        val show = t as Boolean
        binding.loadingView.apply {
            ViewUtils.setVisible(root, show, false)
            val loader = activity.getDrawable(R.drawable.loading_bubble_animated) as AnimatedVectorDrawable
            iconView.setImageDrawable(loader)
            loader.start()
        }
    }

}
