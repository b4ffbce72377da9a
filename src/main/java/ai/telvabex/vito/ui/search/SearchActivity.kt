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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        binding.lifecycleOwner = this

        binding.toolbarSearch.apply {
            lifecycleOwner = this@SearchActivity
            viewModel = searchToolbarViewModel
        }.run {
            val toolbar = root as Toolbar
            setSupportActionBar(toolbar)

            backBtn.setOnClick(true) {
                onBackPressedDispatcher.onBackPressed()
            }

            searchEdit.requestFocus()

            // Opens the list fragment on every real text change. previousText filters callbacks
            // where the content did not change, so the fragment is not re-requested for identical
            // text.
            searchEdit.addTextChangedListener(object : TextWatcher {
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

            // Returning false keeps the IME's default handling of the action, so the search key is
            // not consumed here.
            searchEdit.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Submitting a search swaps in the result fragment while the edit text keeps
                    // focus.
                    showSearchFragment(false)
                    val input = textView.text.toString()

                    Bundle().apply {
                        putString("search_text", input)
                        logEvent("list_search_text", this)
                    }
                }
                false
            }

            searchEdit.setOnFocusChangeListener { _, hasFocus ->
                showSearchFragment(hasFocus)
                if (!hasFocus) {
                    hideKeyboard(searchEdit)
                }
            }

            searchEditRemove.setOnClick(true) {
                searchToolbarViewModel.searchText.set("")
                searchEdit.requestFocus()
                showKeyboard(searchEdit)
            }

            // The query flows from the toolbar view model's observable text into the list view
            // model, so clearing via searchEditRemove also resets the search.
            searchToolbarViewModel.searchText.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val query = searchToolbarViewModel.searchText.get()?: ""
                    searchViewModel.onQueryChanged(query)
                }
            })

            // A transcript implies a record: record is force-unwrapped only when transcript is
            // non-null. Without a transcript only the partner is opened; an undownloaded record
            // opens without a transcript id, and only a downloaded one passes both ids.
            searchViewModel.navigationEvent.observe(this@SearchActivity, Observer { (partner, record, transcript) ->
                AppLogger.INSTANCE.logDebug2(tag, "partner = ${partner}\nrecord = ${record}\ntranscript = ${transcript}")
                if (transcript == null) {
                    openPartnerActivity(partner, null, null)
                } else if (!record!!.isDownloaded()) {
                    openPartnerActivity(partner, record.id, null)
                } else {
                    openPartnerActivity(partner, record.id, transcript.id)
                }
            })

            searchViewModel.refreshEvents.observeUnhandled(this@SearchActivity, Observer {
                showSearchFragment(false)
            })

            // Seeds the list view model with an empty query so it has a state before any typing.
            searchViewModel.onQueryChanged("")

        }
    } // override fun onCreate(savedInstanceState: Bundle?) { ... }

    /**
     * Hides the keyboard whenever the activity leaves the foreground, since focus may still be on
     * the search field.
     */
    override fun onPause() {
        super.onPause()
        val searchEdit = binding.toolbarSearch.searchEdit
        hideKeyboard(searchEdit)
    }

    override fun onStart() {
        super.onStart()

        logPageView("suji_page_search")
    }

    private fun showSearchFragment(isOpening: Boolean) {
        // Skipped once state is saved, because committing a transaction after that throws; the
        // requested switch is then simply dropped.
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

            // Compares only the fragment class, so a repeated request for the same kind of
            // fragment keeps the existing instance and its state instead of replacing it.
            if (currentFragment == null || currentFragment::class != targetFragment::class) {
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.container, targetFragment)
                }.commit()
            }
        }
    }

    private fun openPartnerActivity(partner: VisiblePartner, recordId: Long?, transcriptId: Long?, directPlay: Boolean = false) {
        Intent(this@SearchActivity, PartnerActivity::class.java).apply {
            putExtra("partner_id", partner.partner.id)
            putExtra("log_referer", "search")
            // Each extra is added only when its id is present. Query text and direct_play are sent
            // only together with a transcript id.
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
