/*
 * Shows a one-off dialog whose title, message, option list, up to three action buttons and a
 * checkbox each appear only when the matching constructor value is set. onCreateView reads those
 * fields once and binds them into the dialog_context layout. Every button tap and list selection
 * runs its callback and then dismisses the dialog. The list is drawn by the nested OptionAdapter,
 * which reports each row's own id rather than its position. The checkbox reports changes but
 * leaves the dialog open.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.util.setDebouncedClick
import app.util.visible
import app.ui.binding.FilterListBindingBase as DialogContextBinding
import app.ui.binding.TextViewBinding as ItemDialogBinding
import com.mingchuangyi.sujibao.R

/**
 * Callbacks are held as constructor fields, so a fragment the system recreates from saved state
 * comes back with all of them null; such a dialog closes at once.
 */
class MessageDialog(
    private var title: String? = null,
    private var subtitle: String? = null,
    private var message: String? = null,
    private var listItems: Pair<List<Pair<Int, String>>, (Int) -> Unit>? = null,
    private var primaryAction: Pair<String, () -> Unit>? = null,
    private var secondaryAction: Pair<String, () -> Unit>? = null,
    private var tertiaryAction: Pair<String, () -> Unit>? = null,
    private var checkboxOption: Pair<String, (Boolean) -> Unit>? = null,
) : DialogFragment() {

    /**
     * Two-button form: positive becomes the primary action and negative, when given, the secondary
     * one.
     */
    constructor(message: String?, positive: Pair<String, () -> Unit>?, negative: Pair<String, () -> Unit>? = null) :
        this(message = message, primaryAction = positive, secondaryAction = negative)

    /**
     * One-button form, with only a message and a primary action.
     */
    constructor(message: String?, pos: Pair<String, () -> Unit>?) : this(message = message, primaryAction = pos)

    private lateinit var binding: DialogContextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, a restored process), the dialog has lost its texts
        // and callbacks, and closes
        if (savedInstanceState != null) dismiss()
    }

    /**
     * The window background is made transparent once the dialog starts, so only the inflated
     * layout paints its own frame.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<DialogContextBinding>(
            inflater,
            R.layout.dialog_context,
            container,
            true,
        ).also { binding ->
            binding.footerText.run {
                visible(title != null)
                text = title
            }
            binding.titleText.run {
                visible(message != null)
                // Subtitle and message share one view: subtitle null and message "Hi" gives
                // "\nHi", trimmed to "Hi". Visibility depends on message alone, so a subtitle
                // without a message stays hidden.
                text = "${subtitle ?: ""}\n${message ?: ""}".trim()
            }

            binding.recyclerView.run {
                // With no list, the recycler is hidden and gets no adapter; an empty list still
                // gets an adapter but is hidden.
                adapter = when (val items = listItems) {
                    null -> {
                        visible(false)
                        null
                    }

                    else -> {
                        visible(items.first.isNotEmpty())
                        val (list, onItemClick) = items
                        // The wrapped callback receives the row's id and then closes the dialog;
                        // for rows [(7, "Edit")], a tap calls onItemClick(7) and dismisses.
                        OptionAdapter(
                            items = list,
                            onItemClick = {
                                onItemClick(it)
                                dismiss()
                            },
                        )
                    }
                }
            }

            // The three action slots follow one pattern: emptyText holds the primary action,
            // subtitleText the secondary and countText the tertiary. A missing action hides its
            // view and clears any click listener. A present action sets the label and, on tap,
            // runs the callback before dismissing.
            when (primaryAction) {
                null -> {
                    binding.emptyText.run {
                        visible(false)
                        setOnClickListener(null)
                    }
                }

                else -> {
                    val (text, onClick) = primaryAction as Pair<String, () -> Unit>
                    binding.emptyText.run {
                        visible(text != null)
                        this.text = text
                        setDebouncedClick {
                            onClick()
                            dismiss()
                        }
                    }
                }
            }
            when (secondaryAction) {
                null -> {
                    binding.subtitleText.run {
                        visible(false)
                        setOnClickListener(null)
                    }
                }

                else -> {
                    val (text, onClick) = secondaryAction as Pair<String, () -> Unit>
                    binding.subtitleText.run {
                        visible(text != null)
                        this.text = text
                        setDebouncedClick {
                            onClick()
                            dismiss()
                        }
                    }
                }
            }
            when (tertiaryAction) {
                null -> {
                    binding.countText.run {
                        visible(false)
                        setOnClickListener(null)
                    }
                }

                else -> {
                    val (text, onClick) = tertiaryAction as Pair<String, () -> Unit>
                    binding.countText.run {
                        visible(text != null)
                        this.text = text
                        setDebouncedClick {
                            onClick()
                            dismiss()
                        }
                    }
                }
            }

            binding.checkBox.run {
                visible(checkboxOption != null)
                checkboxOption?.let {
                    val (text, onclick) = it
                    // A blank label leaves the checkbox text from the layout in place.
                    if (!text.isNullOrBlank()) {
                        this.text = text
                    }

                    // Every check change is forwarded with the new state, and the dialog stays
                    // open.
                    setOnCheckedChangeListener { compoundButton, b ->
                        onclick(b)
                    }
                }
            }

        }
        return binding.root
    }

    /**
     * Lists label strings and hands the paired Int id, not the adapter position, to onItemClick.
     */
    class OptionAdapter(
        private val items: List<Pair<Int, String>>,
        @JvmField val onItemClick: (Int) -> Unit,
    ) : RecyclerView.Adapter<OptionAdapter.OptionHolder>() {

        override fun getItemCount(): Int =
            items.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OptionHolder =
            OptionHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_dialog,
                    parent,
                    false,
                )
            )

        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            holder.binding.apply {
                val (id, text) = items[position]
                textView.text = text
                // The listener is set again on each bind, so a recycled holder reports the id of
                // the row it now shows.
                textView.setDebouncedClick {
                    onItemClick(id)
                }
            }
        }

        /**
         * Keeps the item_dialog binding so that each bind reaches textView directly.
         */
        class OptionHolder(
            val binding: ItemDialogBinding,
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
