/*
 * Runs a screen for writing short memos about one partner, whose id comes from the launching
 * intent and is passed to the view model. Typed text is flattened to one line and counted against
 * 12 characters, and each change is sent to the view model as a search query. Observed view model
 * data then drives the memo tags, the suggestion list, whether more memos may be added, and the
 * toolbar title. Sending trims the text, adds it as a new memo and clears the field.
 */
@file:Suppress("DEPRECATION_ERROR")

package ai.telvabex.vito.ui.memo

import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.ui.view.MemoView
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditorBinding
import app.ui.binding.TwoTextBinding
import app.auth.colorText
import app.ui.BindingActivity
import app.auth.logEvent
import app.memo.edit.MemoClickListener
import app.memo.edit.MemoDeleteListener
import app.memo.edit.MemoEditViewModel
import app.memo.edit.ScrollToBottomTask
import app.main.common.util.ClickUtils
import app.util.ViewUtils
import com.mingchuangyi.sujibao.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class MemoEditActivity : BindingActivity<EditorBinding>() {

    private var partnerId: Long = 0L
    /**
     * Lazy, so partnerId must be read from the intent before first access; any earlier access
     * would build the view model with 0L. The 10 passed here is the same figure shown in the
     * max-count hint.
     */
    val viewModel: MemoEditViewModel by lazy {
        getViewModel { parametersOf(partnerId, 10) }
    }

    override fun getLayoutRes(): Int
        = R.layout.activity_memo_edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logEvent("suji_page_partner_memo_edit")

        partnerId = intent.getLongExtra("partner_id", 0L)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.lifecycleOwner = this
        binding.toolbar.lifecycleOwner = this
        ViewUtils.setShown(binding.toolbar.additional, false)
        ClickUtils.setOnClick(binding.toolbar.backBtn, true) {
            onBackPressedDispatcher.onBackPressed()
        }

        // Only the Done action sends; returning false for other actions leaves them to the default
        // handling.
        binding.editText.setOnEditorActionListener { v, id, event ->
            if (id != EditorInfo.IME_ACTION_DONE) {
                return@setOnEditorActionListener false
            }
            sendMemo()
            true
        }

        // Shared with the watcher below so the toast fires only when the length first reaches 12:
        // going 11 to 12, or pasting from 5 to 12, shows it, while replacing a character at 12
        // does not.
        var prevLength = 0
        binding.editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
                if (s != null && s.contains("\n")) {
                    // Replacing the text re-enters this callback with no newline left, so the else
                    // branch then updates the counter; typing "ab" then Enter leaves "ab" and
                    // shows "2/12".
                    binding.editText.setText(s.toString().replace("\n", " ").trim())
                } else {
                    val currLength = binding.editText.text.length
                    val title = if (currLength == 0) "" else "${currLength}/12"
                    binding.editTextRemaining.text = title

                    if (prevLength < 12 && currLength == 12) {
                        val message = getString(R.string.memo_edit_max_length_msg, 12)
                        val toast = Toast.makeText(this@MemoEditActivity, message, Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }

                    prevLength = currLength

                }
            }

            override fun afterTextChanged(s: Editable?) { }
        })

        binding.editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) { }

            // Runs after the line-flattening watcher above, so it sees the text after newlines are
            // replaced. Whitespace-only text still enables the button, but sendMemo ignores blank
            // content.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                binding.addBtn.isEnabled = !text.isNullOrEmpty()
                text?.let {
                    viewModel.searchQueries.offer(it)
                }

                ViewUtils.setVisible(binding.suggestionWrap, !s.isNullOrEmpty(), false)
                ViewUtils.setVisible(binding.overlay, !s.isNullOrEmpty(), false)
            }
        })

        binding.addBtn.setOnClickListener { sendMemo() }
        binding.addBtn.isEnabled = false
        binding.editText.requestFocus()
        // Tapping a suggestion replaces the field text, which runs both watchers again and so
        // updates the counter, the query and the button.
        binding.suggestionView.adapter = SuggestionAdapter {
            binding.editText.setText(it)
        }

        viewModel.memos.observe(this, Observer { memos ->

            ViewUtils.setVisible(binding.memos, memos.isNotEmpty(), false)
            ViewUtils.setVisible(binding.emptyView, memos.isEmpty(), false)

            // Every emission rebuilds all tags from scratch rather than diffing, so each tag's
            // delete listener always matches the current list.
            binding.tagContainer.removeAllViews()

            memos.forEach { memo ->
                val memoView = layoutInflater.inflate(R.layout.item_tag_view, null) as TextView
                memoView.setOnClickListener(MemoDeleteListener(memo, this))
                MemoView.Companion.bind(this, memo, memoView, true, null, false)
                binding.tagContainer.addView(memoView)
            }

            // Posted so the scroll runs after the new tags are laid out.
            binding.scrollView.post(ScrollToBottomTask(this))
        })

        viewModel.canAddMemo.observe(this, Observer { canAddMemo ->

            binding.editText.isEnabled = canAddMemo
            if (canAddMemo) {
                binding.editText.hint = getString(R.string.memo_edit_hint_empty)
            } else {
                binding.editText.hint = getString(R.string.memo_edit_max_count_msg, 10)
                // Clearing the text also runs the second watcher, which disables the add button
                // and hides the suggestions and overlay.
                binding.editText.setText("")
            }
        })

        viewModel.memoCounts.observe(this, Observer { memoCounts ->

            with(binding.suggestionView.adapter as SuggestionAdapter) {
                // The whole list is replaced on each emission, hence the full refresh instead of
                // item-level notifications.
                items = memoCounts
                notifyDataSetChanged()
            }

        })

        viewModel.partner.observe(this, Observer { partner ->

            binding.toolbar.title.text = getString(
                R.string.memo_edit_activity_title,
                partner.displayName()
            )
        })
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground, since the field requests
        // focus on creation.
        hideKeyboard(binding.editText)
    }

    private fun sendMemo() {
        val content = binding.editText.text.toString().trim()
        // Trimming first means input of only spaces neither logs an event nor adds a memo, and the
        // field keeps its text.
        if (content.isNotBlank()) {
            logEvent("partner_memo_write")
            viewModel.addMemo(Partner.Memo.NewMemo(content))
            binding.editText.setText("")
        }
    }

    inner class SuggestionAdapter(val callback: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each pair holds a memo and the count shown beside it.
         */
        var items: List<Pair<Partner.Memo, Int>> = listOf()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only one view type exists, so every holder here is a SuggestionViewHolder.
            holder as SuggestionViewHolder

            with(holder.binding) {

                val (memo, count) = items[position]

                memoTitle.text = memo.text
                // The current field text is passed in, so suggestions are recolored against what
                // the user has typed; rows are rebound only when notified, not on every keystroke.
                memoTitle.colorText(binding.editText.text.toString(), getColor(R.color.colorPrimary))

                memoCount.text = count.toString()

                root.setOnClickListener(MemoClickListener(memo, this@SuggestionAdapter, position))

            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SuggestionViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                    R.layout.item_suggestion, parent, false)
            )
        }

        inner class SuggestionViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)

    }

    companion object {
        /** The activity's binding, for ScrollToBottomTask. */
        @JvmStatic
        fun getBinding(activity: MemoEditActivity): EditorBinding = activity.binding
    }

}
