/*
 * Shows a maintenance notice that does not close on touches outside it: outside taps are consumed
 * and outside-touch cancelling is turned off. onCreateDialog builds the window, onCreateView
 * inflates the layout and wires the button to dismiss, and onActivityCreated then attaches the
 * activity as the binding's lifecycle owner. Every dismissal runs onDismissCallback before the
 * framework's own handling.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.util.setDebouncedClick
import app.ui.binding.ImageButtonTextBinding as DialogUnderMaintenanceBinding
import com.mingchuangyi.sujibao.R

class UnderMaintenanceDialog(
    private val onDismissCallback: () -> Unit = {}
) : DialogFragment() {

    private lateinit var binding: DialogUnderMaintenanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, a restored process), the dialog has lost its
        // callback, and closes
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(activity as Context, theme) {
            // ACTION_OUTSIDE events are reported as handled, so they go no further.
            override fun onTouchEvent(event: MotionEvent): Boolean {
                if (MotionEvent.ACTION_OUTSIDE == event.action) {
                    return true
                }
                return super.onTouchEvent(event)
            }
        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding is already set here, because onCreateView runs before this callback.
        binding.lifecycleOwner = activity
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the fragment's own dismissal handling; the default callback
        // does nothing.
        onDismissCallback()
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<DialogUnderMaintenanceBinding>(
            inflater,
            R.layout.dialog_under_maintenance,
            container,
            true
        ).also {
            it.button.setDebouncedClick {
                dismiss()
            }

            // The dialog from onCreateDialog already exists when the view is inflated, so its
            // window can take the rounded background here.
            dialog?.window?.run {
                setBackgroundDrawableResource(R.drawable.bg_rectangle_round_6dp)
            }
            dialog?.setCanceledOnTouchOutside(false)
        }
        return binding.root
    }
}
