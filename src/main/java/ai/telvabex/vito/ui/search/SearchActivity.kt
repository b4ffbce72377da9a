/*
 * Runs the search screen: a toolbar whose input field is bound to a toolbar view model, and a
 * container that shows a list fragment while the user types or has focus, and a result fragment
 * after a search action, focus loss or refresh event. Changes to the toolbar query are pushed into
 * the search list view model through a property callback. Navigation events from that view model
 * open PartnerActivity, passing more ids the more of the record and transcript are present. The
 * callback registered in onCreate is removed again in onDestroy.
 */
package ai.telvabex.vito.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ai.telvabex.vito.ui.chat.PartnerActivity
import app.auth.logDebug2
import app.auth.observeUnhandled
import app.logging.AppLogger
import c.a.a.repository.AppRepository
import app.ui.BaseActivity
import app.ui.binding.AbstractFrameHeaderBinding
import app.ui.search.PartnerListViewModel
import app.ui.search.SearchListFragment
import app.ui.search.SearchListViewModel
import app.ui.search.SearchResultFragment
import app.util.setOnClick
import app.visible.model.VisiblePartner
import com.mingchuangyi.sujibao.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseActivity() {

    private val appService: AppRepository by inject()

    private val searchToolbarViewModel: PartnerListViewModel by viewModel()

    val searchViewModel: SearchListViewModel by viewModel()

    private lateinit var binding: AbstractFrameHeaderBinding

    /**
     * Kept so onDestroy can unregister the same instance; stays null until onCreate registers it.
     */
    private var queryChangedCallback: Observable.OnPropertyChangedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        binding.lifecycleOwner = this

        binding.headerBinding.apply {
            lifecycleOwner = this@SearchActivity
            setViewModel(searchToolbarViewModel)
        }.run {
            // The header root must be a Toolbar, otherwise this cast throws ClassCastException.
            val toolbar = root as Toolbar
            setSupportActionBar(toolbar)

            sendButton.setOnClick(true) {
                onBackPressedDispatcher.onBackPressed()
            }

            inputField.requestFocus()

            inputField.addTextChangedListener(object : TextWatcher {
                // Starts empty and filters out calls where the text did not really change, so the
                // fragment swap only follows real edits; e.g. clearing "abc" to "" still counts as
                // a change.
                private var previousText = ""

                override fun afterTextChanged(editable: Editable?) {
                    if (editable.toString() != previousText) {
                        previousText = editable.toString()
                        showSearchFragment(true)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int,
                                           before: Int, count: Int) {}
            })

            // Returning false leaves the action unconsumed, so default editor handling still runs
            // after the result fragment is shown and the text is logged.
            inputField.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showSearchFragment(false)
                    val input = textView.text.toString()

                    Bundle().apply {
                        putString("search_text", input)
                        logEvent("list_search_text", this)
                    }
                }
                false
            }

            // Gaining focus shows the list fragment; losing it shows results and also closes the
            // keyboard.
            inputField.setOnFocusChangeListener { _, hasFocus ->
                showSearchFragment(hasFocus)
                if (!hasFocus) {
                    hideKeyboard(inputField)
                }
            }

            attachButton.setOnClick(true) {
                // Clearing the query also reaches searchViewModel through the property callback
                // below.
                searchToolbarViewModel.searchQuery.set("")
                inputField.requestFocus()
                showKeyboard(inputField)
            }

            searchToolbarViewModel.searchQuery.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // A null query is treated as an empty string.
                    val query = searchToolbarViewModel.searchQuery.get()?: ""
                    searchViewModel.onQueryChanged(query)
                }
            }.also { queryChangedCallback = it })

            // Branches on which parts are present: with no transcript only the partner is passed;
            // a remote-only record passes the record id; otherwise both ids go along. A transcript
            // is assumed to come with a non-null record, or the !! throws.
            searchViewModel.navigationEvent.observe(this@SearchActivity, Observer { (partner, record, transcript) ->
                AppLogger.INSTANCE.logDebug2(tag, "partner = ${partner}\nrecord = ${record}\ntranscript = ${transcript}")
                if (transcript == null) {
                    openPartnerActivity(partner, null, null)
                } else if (record!!.isRemoteOnly) {
                    openPartnerActivity(partner, record.id, null)
                } else {
                    openPartnerActivity(partner, record.id, transcript.id)
                }
            })

            // Any refresh event switches the container to the result fragment.
            searchViewModel.refreshEvents.observeUnhandled(this@SearchActivity, Observer {
                showSearchFragment(false)
            })

            // Primes the search view model with an empty query, since the callback above only
            // fires on later changes.
            searchViewModel.onQueryChanged("")

        }
    } // override fun onCreate(savedInstanceState: Bundle?) { ... }

    /**
     * Closes the keyboard whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        val searchEdit = binding.headerBinding.inputField
        hideKeyboard(searchEdit)
    }

    override fun onDestroy() {
        // Without this the view model's query field would keep a callback that refers to this
        // activity.
        queryChangedCallback?.let { searchToolbarViewModel.searchQuery.removeOnPropertyChangedCallback(it) }
        queryChangedCallback = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Logged on every start, not only on first creation.
        logEvent("suji_page_search")
    }

    private fun showSearchFragment(isOpening: Boolean) {
        // commit() after state is saved throws IllegalStateException, so the swap is skipped then.
        if (!supportFragmentManager.isStateSaved) {

            val targetFragment: Fragment = if (isOpening) {
                SearchListFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("type", SearchListFragment.SearchType.ALL)
                    }
                }
            } else SearchResultFragment()

            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.container)

            // Compares classes so repeated calls keep the current fragment; typing more characters
            // while SearchListFragment is shown commits nothing, and the new instance is
            // discarded.
            if (currentFragment == null || currentFragment::class != targetFragment::class) {
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.container, targetFragment)
                }.commit()
            }
        }
    }

    /**
     * record_id is added only when given; transcript_id, the current query and directPlay are
     * added only with a transcript. Shown callers always leave directPlay false.
     */
    private fun openPartnerActivity(partner: VisiblePartner, recordId: Long?, transcriptId: Long?, directPlay: Boolean = false) {
        Intent(this@SearchActivity, PartnerActivity::class.java).apply {
            putExtra("partner_id", partner.partner.id)
            putExtra("log_referer", "search")
            if (recordId != null) {putExtra("record_id", recordId)}
            if (transcriptId != null) {
                putExtra("transcript_id", transcriptId)
                putExtra("to_search_text", searchViewModel.currentQuery)
                putExtra("direct_play", directPlay)
            }
        }.run { startActivity(this) }
    }

    companion object {
        const val NONE = 0
    }
}
