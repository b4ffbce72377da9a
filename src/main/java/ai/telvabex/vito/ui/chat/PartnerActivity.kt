/*
 * Shows one partner's conversation in a sliding pane, with a record list fragment beside a
 * transcript fragment; both get the partner id read from the launching intent. onCreate wires
 * seven toolbars to the transcript view model's mode and the record list's select mode. It also
 * merges the view models' toast, loading and record-state streams into shared observers, then
 * picks the first transcript page from the intent extras. Back presses unwind state in a fixed
 * order (record select mode, a non-normal transcript mode, the open pane, a selected item) before
 * leaving. Fragment and dialog callbacks come back here to share files or text, post a capture
 * notification, dial, block the partner or open memos.
 */
package ai.telvabex.vito.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.UserMembership
import ai.telvabex.vito.ui.coinshop.EldeLinActivity
import ai.telvabex.vito.ui.memo.MemoEditActivity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.Tracker
import c.a.a.repository.AppRepository
import app.auth.combineLatest
import app.auth.gotoHelpActivity
import app.auth.findItemPosition
import app.local.prefs.SecureLocalUserPrefs
import app.auth.logDetailed
import app.auth.logError
import app.logging.ActivityHook
import app.logging.AppLogger.INSTANCE as AppLogger
import app.auth.notificationManager
import app.auth.observe
import app.auth.observeNotNull
import app.auth.observeUnhandled
import app.auth.shareContentUri
import app.auth.toLocalNumber
import app.ui.BindingActivity
import app.ui.binding.MainPaneBinding
import app.ui.chat.BlockCancelAction
import app.ui.chat.BlockConfirmAction
import app.ui.chat.ChatViewModel
import app.ui.chat.ClearSearchHandler
import app.ui.chat.EditApplyClickAction
import unnamed.PartnerClickListener
import app.ui.chat.MessageObserver
import app.ui.chat.ModeChangeObserver
import app.ui.chat.PartnerBackClickListener
import app.ui.chat.RecordStatusObserver
import app.ui.chat.RecordFilter
import app.ui.chat.RecordListFragment
import app.ui.chat.SearchKeyListener
import app.ui.chat.SearchViewModel
import app.ui.chat.SelectionState
import app.ui.chat.SlidePanelListener
import app.ui.chat.TitleObserver
import app.ui.chat.ToolbarModeObserver
import app.ui.chat.RecordFileExporter
import app.ui.chat.TranscriptListFragment
import app.ui.chat.TranscriptListViewModel
import app.ui.dialog.BlockPartnerDialog
import app.ui.dialog.MessageDialog
import app.ui.dialog.ProfileDialog
import app.ui.dialog.SearchResultDialog
import app.ui.search.PartnerListViewModel
import app.util.clickAction
import app.util.dpToPx
import app.util.showFieldsPopup
import app.util.toFieldPairs
import app.visible.model.RecordWithCloudStatus
import app.visible.model.VisiblePartner
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PartnerActivity : BindingActivity<MainPaneBinding>(),
    RecordListFragment.OnTitleChangeListener,
    TranscriptListFragment.OnTitleChangeListener {
    /**
     * Lazy because the activity only receives its intent after construction, so a plain
     * initializer could not read it. Yields 0 when the extra is absent, and that 0 is then passed
     * to the view model and both fragments unchanged.
     */
    private val partnerId by lazy {
        intent.getLongExtra("partner_id", 0L)
    }

    /**
     * Koin builds this with the partner id as its parameter. It is first touched in onCreate,
     * after partnerId can be read.
     */
    val chatViewModel: ChatViewModel by viewModel {
        parametersOf(partnerId)
    }

    /**
     * Despite the adapter-like name this is a view model; onCreate hands it to the search toolbar
     * binding.
     */
    val searchAdapter: PartnerListViewModel by viewModel()

    /**
     * Only used at the end of onCreate, to show a popup when getPopup returns one.
     */
    private val sessionProvider: AppRepository by inject()

    /**
     * Built once and reused, so onCreate, back handling and the toolbar observers all act on the
     * same fragment and view model. The partner id travels in its arguments bundle.
     */
    val recordListFragment: RecordListFragment by lazy {
        RecordListFragment().apply {
            arguments = Bundle().apply {
                putLong("partner_id", partnerId)
            }
        }
    }

    /**
     * Its view model's mode (NORMAL, SEARCH and others) decides which toolbar is shown and how
     * back and the memo toolbar behave. Both fragments are attached in onCreate.
     */
    val transcriptFragment: TranscriptListFragment by lazy {
        TranscriptListFragment().apply {
            arguments = Bundle().apply {
                putLong("partner_id", this@PartnerActivity.partnerId)
            }
        }
    }

    /**
     * Run only when a record's feedback changes to GOOD.
     */
    private val feedbackHandler: ActivityHook by inject()

    /**
     * Turns a time range into a shareable file URI; a null result makes onCaptureAudio show a
     * failure toast.
     */
    private val captureHandler: RecordFileExporter by inject()

    // Normal toolbar height, and the lower one used while the partner's memos are shown
    private val toolbarHeight = 64f.dpToPx()

    private val toolbarHeightWithMemos = 50f.dpToPx()

    /**
     * Every memo click in the normal and memo toolbars ends here. The transcript selection is
     * cleared before the memo editor opens for this partner id.
     */
    fun openMemoEdit() {
        transcriptFragment.viewModel.clearSelection()
        val intent = Intent(this, MemoEditActivity::class.java)
        intent.putExtra("partner_id", partnerId)
        startActivity(intent)
    }

    /**
     * Memos are only laid out in NORMAL mode; any other mode restores the full 64dp toolbar and
     * hides the memo bar. mode.value!! throws if the transcript mode was never set. hasMemos is
     * false for a null partner as well as for null or empty memos. Example: slideable pane, two
     * memos, select mode off gives memoNew hidden, inline memos hidden, 50dp height and the memo
     * bar visible.
     */
    fun updateToolbar(visiblePartner: VisiblePartner?) {
        val mode = transcriptFragment.viewModel.mode.value!!
        if (mode == TranscriptListViewModel.Mode.NORMAL) {
            val isPaneFixed = !binding.slidePane.isSlideable
            val hasMemos = visiblePartner != null && !visiblePartner.partner.memos.isNullOrEmpty()
            binding.toolbarNormal.memoNew.isVisible = !hasMemos
            // Inline memos inside the normal toolbar appear only when the pane cannot slide. In
            // the slideable layout the separate memo bar below takes their place.
            binding.toolbarNormal.memos.isVisible = isPaneFixed && hasMemos
            binding.toolbarNormal.memos.setMemos(visiblePartner?.partner?.memos, true, clickable = true)
            binding.toolbarNormal.root.layoutParams.height =
                if (hasMemos) toolbarHeightWithMemos else toolbarHeight
            // Equivalent to: pane slideable, memos present, and the record list not in select
            // mode.
            binding.toolbarMemo.root.isVisible =
                !(isPaneFixed || !hasMemos || recordListFragment.viewModel.selectMode.value == true)
            if (hasMemos) {
                binding.toolbarMemo.memoView.setMemos(visiblePartner?.partner?.memos, true, clickable = true)
            }
        } else {
            binding.toolbarNormal.root.layoutParams.height = toolbarHeight
            binding.toolbarMemo.root.isVisible = false
        }
    }

    /**
     * Truth table. Fixed pane: call, search and record-select shown, toggle hidden. Slideable and
     * open: call and search hidden, record-select and toggle shown. Slideable and closed: call,
     * search and toggle shown, record-select hidden.
     */
    fun updateButtons() {
        val isPaneFixed = !binding.slidePane.isSlideable
        val isOpen = binding.slidePane.isOpen
        binding.toolbarNormal.callBtn.isVisible = !(!isPaneFixed && isOpen)
        binding.toolbarNormal.searchBtn.isVisible = !(!isPaneFixed && isOpen)
        binding.toolbarNormal.recordSelectBtn.isVisible = !(!isPaneFixed && !isOpen)
        binding.toolbarNormal.toggleBtn.isVisible = !isPaneFixed
    }

    /**
     * Share requests send the PNG straight away. Otherwise the image is decoded once and used both
     * as the large icon and the big picture. Tapping the notification opens the URI with
     * ACTION_VIEW.
     */
    override fun onCaptureImage(uri: Uri, asShare: Boolean) {
        if (asShare) {
            shareContentUri(uri, "image/png")
        } else {
            @Suppress("DEPRECATION")
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            // FLAG_IMMUTABLE is required for PendingIntents on newer Android targets. With request
            // code 0, each capture reuses the same PendingIntent slot.
            val intent = PendingIntent.getActivity(
                this, 0,
                Intent(Intent.ACTION_VIEW, uri),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            // The channel id must already be registered on API 26 and above, or the notification
            // is dropped.
            val notification = NotificationCompat.Builder(this, "noti_channel_capture_id").apply {
                setAutoCancel(true)
                setContentIntent(intent)
                setSmallIcon(R.drawable.ic_stat_onesignal_default)
                setContentTitle(getString(R.string.noti_capture_image_done_title))
                setContentText(getString(R.string.noti_capture_image_done_message))
                setLargeIcon(bitmap)
                setStyle(NotificationCompat.BigPictureStyle().run {
                    bigPicture(bitmap)
                    // Clearing the large icon in the expanded style leaves only the big picture
                    // when the notification is expanded.
                    bigLargeIcon(null)
                })
            }.build()
            // The fixed id 200 makes each new capture replace the previous capture notification
            // instead of stacking.
            notificationManager().notify(200, notification)
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, only by OK. The tag check keeps
     * repeated calls from stacking copies. The offline branch of the block action reuses the same
     * tag, so the two share one dialog.
     */
    override fun onLoginRequired() {
        val dialog = MessageDialog(
            message = getString(R.string.not_connected),
            positive = getString(R.string.OK) to {}
        )
        dialog.isCancelable = false
        if (supportFragmentManager.findFragmentByTag("not_connected") == null) {
            dialog.show(supportFragmentManager, "not_connected")
        }
    }

    /**
     * Buy and confirm clicks both go through the same view model handler.
     */
    override fun onBuyClicked(record: Record) {
        chatViewModel.handleRecord(record)
    }

    /**
     * The toolbar's up arrow follows the same staged back handling as the system back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Only a change to GOOD does anything; the old value is not consulted. The coroutine runs in
     * lifecycleScope, so it is cancelled if the activity is destroyed.
     */
    override fun onFeedbackChanged(
        record: Record,
        oldFeedback: Record.Feedback,
        newFeedback: Record.Feedback
    ) {
        if (newFeedback == Record.Feedback.GOOD) {
            lifecycleScope.launch {
                feedbackHandler.handle(this@PartnerActivity)
            }
        }
    }

    override fun onConfirmClicked(record: Record) {
        chatViewModel.handleRecord(record)
    }

    /**
     * "block" acts on the partner captured here, not the one passed to onAction. Online, it logs
     * the event with its referer and shows a confirm dialog whose buttons run the block or cancel
     * actions. Offline, it shows the not-connected dialog instead. "call" logs and opens the
     * dialer, and any other action string is ignored.
     */
    override fun showPartnerProfile(visiblePartner: VisiblePartner) {
        ProfileDialog(visiblePartner.partner,
            object : ProfileDialog.ProfileActionListener {
                override fun onAction(partner: Partner, action: String) {
                    when (action) {
                        "block" -> {
                            val blockedPartner = visiblePartner.partner
                            if (App.configuration.online) {
                                logEvent("block", Bundle().apply {
                                    putString("referer", "partner_profile")
                                })
                                val name = blockedPartner.displayName
                                val onBlock = BlockConfirmAction(this@PartnerActivity, blockedPartner)
                                val onCancel = BlockCancelAction(this@PartnerActivity)
                                val dialog = BlockPartnerDialog(
                                    name,
                                    getString(R.string.block) to { onBlock(it) },
                                    getString(R.string.cancel) to { onCancel() }
                                )
                                // The tag check prevents a second confirm dialog when the action
                                // fires twice before the first is dismissed.
                                if (supportFragmentManager.findFragmentByTag("block_partner_confirm") == null) {
                                    dialog.show(supportFragmentManager, "block_partner_confirm")
                                }
                            } else {
                                val dialog = MessageDialog(
                                    message = getString(R.string.not_connected),
                                    positive = getString(R.string.OK) to {}
                                )
                                dialog.isCancelable = false
                                if (supportFragmentManager.findFragmentByTag("not_connected") == null) {
                                    dialog.show(supportFragmentManager, "not_connected")
                                }
                            }
                        }
                        "call" -> {
                            logEvent("profile_call")
                            dialPartner(visiblePartner)
                        }
                    }
                }
            }).show(supportFragmentManager, "profile_dialog")
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * involved. The number is converted by toLocalNumber before being placed in the tel: URI.
     */
    fun dialPartner(visiblePartner: VisiblePartner) {
        with(
            Intent(Intent.ACTION_DIAL)
                .setData("tel:${visiblePartner.partner.phone?.toLocalNumber()}".toUri())
        ) {
            startActivity(this)
        }
    }

    override fun onPlayRequested() {
        gotoHelpActivity()
    }

    override fun onRecordLongPress(recordWithCloudStatus: RecordWithCloudStatus) {
        if (!"sujibaoReal".equals("real", true)) {
            val pairs = toFieldPairs(recordWithCloudStatus.record) +
                toFieldPairs(recordWithCloudStatus, setOf("record"))
            showFieldsPopup(pairs)
        }
    }

    /**
     * A null session means search ended, so the field is emptied. A live session only drops focus
     * from the field and keeps the typed query.
     */
    override fun onSearchChanged(state: SearchViewModel.SearchSession?) {
        if (state == null) {
            binding.toolbarSearch.searchEdit.setText("")
        } else {
            binding.toolbarSearch.searchEdit.clearFocus()
        }
    }

    /**
     * postValue sets the value from any thread, and observers only see it on a later main-thread
     * pass.
     */
    override fun onPartnerSelected(partnerId: Long) {
        chatViewModel.recordId.postValue(partnerId)
    }

    /**
     * Order matters: record select mode is left first, whatever the transcript mode. In NORMAL
     * mode, an open pane closes and drops the selected record, then a selected item is cleared,
     * and only then does the activity finish. In any other mode, pending selected items ask for
     * confirmation before returning to NORMAL. Example: EDIT with 3 items shows the dialog; with
     * none it switches straight back. isPaneOpen is this activity's own flag, not the pane's
     * isOpen.
     */
    override fun onBackPressed() {
        val selectMode = recordListFragment.viewModel.selectMode.value ?: false
        val hasSelection = transcriptFragment.viewModel.selectedItem.value != null
        // True only when the selection state exists and holds at least one item.
        val hasRecords = !transcriptFragment.viewModel.selectionState.value?.items.isNullOrEmpty()
        AppLogger.logDetailed(tag, "isPaneOpen = $isPaneOpen")
        if (selectMode) {
            recordListFragment.viewModel.setSelectMode(false)
        } else {
            when (transcriptFragment.viewModel.mode.value!!) {
                TranscriptListViewModel.Mode.NORMAL -> {
                    if (isPaneOpen) {
                        binding.slidePane.closePane()
                        recordListFragment.viewModel.selectedRecord.value = null
                    } else if (hasSelection) {
                        transcriptFragment.viewModel.clearSelectedItem()
                    } else {
                        super.onBackPressed()
                    }
                }
                else -> {
                    if (hasRecords) {
                        val dialog = MessageDialog(
                            message = getString(R.string.edit_drop_desc),
                            positive = getString(R.string.delete) to {
                                transcriptFragment.setMode(TranscriptListViewModel.Mode.NORMAL)
                            },
                            negative = getString(R.string.do_cancel) to {}
                        )
                        if (supportFragmentManager.findFragmentByTag("edit_drop") == null) {
                            dialog.show(supportFragmentManager, "edit_drop")
                        }
                    } else {
                        transcriptFragment.setMode(TranscriptListViewModel.Mode.NORMAL)
                    }
                }
            }
        }
    }

    /**
     * Layout that holds the slide pane, the fragment containers and all the toolbars bound below.
     */
    override fun getLayoutRes() = R.layout.activity_partner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(recordListFragment, R.id.list)
        observe(transcriptFragment, R.id.content)
        // This is the transcript fragment's view model, not chatViewModel. The search, capture and
        // edit toolbar handlers below all share it.
        val chat = transcriptFragment.viewModel

        with(binding.toolbarNormal) {
            // Making the normal toolbar the action bar lets its up navigation reach
            // onSupportNavigateUp.
            setSupportActionBar(root as Toolbar)
            lifecycleOwner = this@PartnerActivity
            backBtn.clickAction(true) { onBackPressed() }
            memoNew.clickAction(true) { openMemoEdit() }
            callBtn.setOnClickListener {
                chatViewModel.visiblePartner.value?.let { dialPartner(it) }
            }
            searchBtn.clickAction(true) {
                transcriptFragment.setMode(TranscriptListViewModel.Mode.SEARCH)
            }
            recordSelectBtn.setOnClickListener { binding.slidePane.openPane() }
            toggleBtn.setOnClickListener {
                if (binding.slidePane.isOpen) binding.slidePane.closePane() else binding.slidePane.openPane()
            }
            memos.setOnClickMemoListener { openMemoEdit() }
            memos.setOnClickListener { openMemoEdit() }
        }

        with(binding.toolbarMemo) {
            lifecycleOwner = this@PartnerActivity
            memoView.setOnClickMemoListener { openMemoEdit() }
            memoView.setOnClickListener { openMemoEdit() }
        }

        with(binding.toolbarSearch) {
            lifecycleOwner = this@PartnerActivity
            searchAdapter = this@PartnerActivity.searchAdapter
            backBtn.clickAction(true) {
                transcriptFragment.setMode(TranscriptListViewModel.Mode.NORMAL)
            }
            // Focus is requested once at creation; onSearchChanged later clears or keeps it as
            // sessions change.
            searchEdit.requestFocus()
            searchEdit.setOnKeyListener(SearchKeyListener(this@PartnerActivity, chat))
            searchEditRemove.clickAction(true, ClearSearchHandler(binding.toolbarSearch, this@PartnerActivity, chat))
        }

        with(binding.toolbarCapture) {
            lifecycleOwner = this@PartnerActivity
            backBtn.clickAction(true) {
                transcriptFragment.setMode(TranscriptListViewModel.Mode.NORMAL)
            }
            deselectBtn.setOnClickListener(PartnerBackClickListener(this@PartnerActivity, chat))
        }

        with(binding.toolbarEdit) {
            lifecycleOwner = this@PartnerActivity
            backBtn.clickAction(true) {
                transcriptFragment.setMode(TranscriptListViewModel.Mode.NORMAL)
            }
            applyBtn.clickAction(true, EditApplyClickAction(this@PartnerActivity, chat))
        }

        with(binding.toolbarPlay) {
            lifecycleOwner = this@PartnerActivity
            title.text = getString(R.string.toolbar_play_title)
            backBtn.clickAction(true) { onBackPressed() }
        }

        // Bound to the record list's view model. Its back button only leaves select mode, which
        // ToolbarModeObserver sees through the combined stream below.
        with(binding.toolbarActions) {
            lifecycleOwner = this@PartnerActivity
            viewModel = this@PartnerActivity.recordListFragment.viewModel
            // the bar's three actions, as its binding tints them: cloud backup, export, delete
            callButton.setOnClickListener(PartnerClickListener(2, this@PartnerActivity))
            searchButton.setOnClickListener(PartnerClickListener(3, this@PartnerActivity))
            toggleButton.setOnClickListener(PartnerClickListener(4, this@PartnerActivity))
            backButton.setOnClickListener { recordListFragment.viewModel.setSelectMode(false) }
        }

        with(binding.slidePane) {
            setPanelSlideListener(SlidePanelListener(this@PartnerActivity))
        }

        // Partner title and both loading sources feed observers here. loadingObserver is shared by
        // the chat and transcript view models.
        chatViewModel.visiblePartner.observe(this, TitleObserver<Any?>(this))
        chatViewModel.loadingFlag.observe(this, loadingObserver)
        // Toasts from the three view models are merged so one MessageObserver shows a message
        // posted by any of them.
        merge(
            chatViewModel.toastMessage.asFlow(),
            chat.toastMessage.asFlow(),
            recordListFragment.viewModel.toastMessage.asFlow()
        ).asLiveData().observe(this, MessageObserver(this))
        chat.loading.observe(this, loadingObserver)
        // Emits whenever either the transcript mode or the record select mode changes, so the
        // toolbar swap can consider both together.
        combineLatest(chat.mode, recordListFragment.viewModel.selectMode).observe(this, ToolbarModeObserver(this))
        // a record's outcome (a short free record paid back, an own record done, too few coins to unlock) shows its dialog
        chatViewModel.recordsState.observeUnhandled(this, RecordStatusObserver<Any?>(this)::onChanged)

        // A deep link only drives paging on a fresh start with a non-zero record id; a restored
        // instance always loads the initial page. Example: record 5, transcript 9, query "abc",
        // direct_play false gives loadPageWithSearch(9, "abc"). With transcript 0 it gives
        // loadPageWithRecordId(5), and direct_play is ignored. Play only happens when a search
        // target is also present.
        val isRestored = savedInstanceState != null
        val recordId = intent.getLongExtra("record_id", 0L)
        val transcriptId = intent.getLongExtra("transcript_id", 0L)
        val query = intent.getStringExtra("to_search_text")
        val directPlay = intent.getBooleanExtra("direct_play", false)
        val hasSearchTarget = transcriptId > 0L && !query.isNullOrEmpty()
        val transcriptViewModel = transcriptFragment.viewModel
        if (!isRestored && recordId != 0L) {
            if (!hasSearchTarget) {
                transcriptViewModel.loadPageWithRecordId(recordId)
            } else if (directPlay) {
                transcriptViewModel.loadPageAndPlay(recordId)
            } else {
                // query!! cannot fail here, because hasSearchTarget already required a non-empty
                // query.
                transcriptViewModel.loadPageWithSearch(transcriptId, query!!)
            }
        } else {
            transcriptViewModel.loadInitialPage()
        }

        // Tracking is tied to the stored member's id and name only when a membership is saved
        // locally; otherwise no user is set.
        val membership: UserMembership? = SecureLocalUserPrefs.membership
        if (membership != null) {
            Tracker.getInstance().setUser(0.0, membership.user.id.toString(), "", membership.user.name, "")
        }

        // loadPartner suspends, so it runs in lifecycleScope and is cancelled with the activity.
        lifecycleScope.launch {
            chatViewModel.loadPartner()
        }

        with(binding) {
            slidePane.sliderFadeColor = getColor(R.color.black_alpha80)
            slidePane.parallaxDistance = 80f.dpToPx()
            // Whether the pane can slide is only known once it has been measured. The first layout
            // pass therefore sets the buttons and tells the transcript view model whether the pane
            // is fixed, then removes the listener so it runs only once.
            slidePane.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateButtons()
                    transcriptFragment.viewModel.state.postValue(!binding.slidePane.isSlideable)
                    slidePane.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        // getPopup may return null, in which case nothing is shown; the popup is shown without a
        // tag.
        sessionProvider.getPopup()?.show(supportFragmentManager, null)
    }

    /**
     * The capture toolbar's deselect button follows the enabled state passed in here.
     */
    override fun setDeselectEnabled(enabled: Boolean) {
        binding.toolbarCapture.deselectBtn.isEnabled = enabled
    }

    /**
     * The full text is written to the detailed log before the share chooser opens.
     */
    override fun shareText(text: String) {
        AppLogger.logDetailed("IntentUtil", "textToExport = \n$text")
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
    }

    override fun onItemLongClick(item: TranscriptListViewModel.DialogItem?, position: Int) {
        // ignore
    }

    /**
     * If the record is already in the loaded transcript list, the list scrolls so that item sits
     * at the top (offset 0). Otherwise a page centred on that record is loaded. In both cases the
     * transcript selection is cleared first and the pane closes afterwards.
     */
    override fun onRecordSelected(record: Record) {
        AppLogger.logError(tag, record.toString())
        transcriptFragment.viewModel.clearSelection()
        transcriptFragment.apply {
            // Inside apply, transcriptListAdapter and viewModel resolve to the fragment's members;
            // the lookup returns null when no loaded item matches the record.
            val index = transcriptListAdapter.findItemPosition(RecordFilter(record))
            if (index != null) {
                binding.transcriptView.layoutManager?.scrollToPositionWithOffset(index, 0)
            } else {
                viewModel.loadPageWithTarget(TranscriptListViewModel.PagingTarget.RecordTarget(record), true)
            }
        }
        binding.slidePane.closePane()
    }

    /**
     * Apply is enabled only when a selection exists and holds items; a null selection or empty
     * items disables it. The text colour is swapped to match.
     */
    override fun updateSelectionState(selection: SelectionState?) {
        binding.toolbarEdit.applyBtn.let {
            val enabled = selection?.items?.isNotEmpty() == true
            it.isEnabled = enabled
            it.setTextColor(getColor(if (enabled) R.color.colorPrimary else R.color.color_grey_btn))
        }
    }

    /**
     * A count of zero or less produces no dialog and only sets a toast through setValue, which
     * needs the main thread. A positive count offers a dialog whose action logs and opens
     * EldeLinActivity.
     */
    override fun showSearchResults(count: Int) {
        if (count > 0) {
            logEvent("partner_search_all")
            SearchResultDialog(count) {
                logEvent("partner_search_eldelin")
                startActivity(Intent(this, EldeLinActivity::class.java))
            }.show(supportFragmentManager, "search_result")
        } else {
            chatViewModel.toastMessage.value = getString(R.string.search_result_all_seen)
        }
    }

    /**
     * Suspends while the exporter writes the clip for the given range, then shares the URI as
     * audio. A null URI instead posts a failure toast; postValue works from any thread.
     */
    override suspend fun onCaptureAudio(start: Long, end: Long, startUtc: Long, endUtc: Long) {
        captureHandler.capture(start, end, startUtc, endUtc)?.let {
            shareContentUri(it, AUDIO_MIME_TYPE)
        } ?: chatViewModel.toastMessage.postValue(getString(R.string.failed_to_capture_audio))
    }

    @JvmField var isPaneOpen = false

    companion object {
        /**
         * MIME type sent with shared audio captures.
         */
        private const val AUDIO_MIME_TYPE = "audio/mp4a-latm"
    }
}
