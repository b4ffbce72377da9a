/*
 * Gives PartnerActivity's view, view-model and helper names as extension aliases over generated
 * bindings and shared classes. The activity reads its own names while each alias returns the field
 * or makes the call it maps to. Most are plain getters; loadPartner, capture and handle are
 * suspend functions and must be called from a coroutine. The aliases read live objects and keep no
 * state of their own, so when a binding's field is renamed only the mapping here has to change.
 */
package ai.telvabex.vito.ui.chat

import ai.telvabex.vito.api.model.Popup
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.ui.view.MemoView
import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.auth.replaceFragmentInActivity
import app.logging.ActivityHook
import app.ui.binding.AbstractToolbarBinding
import app.ui.binding.IconButtonBinding
import app.ui.binding.InputBarBinding
import app.ui.binding.MainPaneBinding
import app.ui.binding.MemoToolbarBinding
import app.ui.binding.ToolbarBindingBase
import app.ui.chat.ChatViewModel
import app.ui.chat.EditSession
import app.ui.chat.ExportCroppedAudioCoroutine
import app.ui.chat.RecordFileExporter
import app.ui.chat.RecordsViewModel
import app.ui.chat.TranscriptListViewModel
import app.ui.dialog.PopupDialog
import app.ui.search.PartnerListViewModel
import app.util.toFieldPairs
import app.visible.model.VisiblePartner
import c.a.a.repository.AnalyticsTracker

/**
 * PartnerActivity's names for the main pane (MainContentBinding's slots: toolbar_partner is
 * detailBinding, toolbar_memo memoBinding, toolbar_search toolbarBinding, toolbar_capture
 * sideBinding, toolbar_trans_edit contentBinding, toolbar_default tabBinding, toolbar_record_list
 * footerBinding2).
 */
val MainPaneBinding.slidePane get() = slidingPane
/**
 * Each toolbar alias returns the included binding as is, so showing, hiding or wiring it acts on
 * the views the layout owns.
 */
val MainPaneBinding.toolbarNormal get() = detailBinding
val MainPaneBinding.toolbarMemo get() = memoBinding
val MainPaneBinding.toolbarSearch get() = toolbarBinding
val MainPaneBinding.toolbarCapture get() = sideBinding
val MainPaneBinding.toolbarEdit get() = contentBinding
val MainPaneBinding.toolbarPlay get() = tabBinding
/**
 * toolbarActions is the record list toolbar, held in footerBinding2.
 */
val MainPaneBinding.toolbarActions get() = footerBinding2

/** toolbar_partner's views (MemoToolbarBinding2's view ids). */
val MemoToolbarBinding.backBtn get() = leftButton
/**
 * The names cross over here: title is shown through dateText and memoNew through titleText, so
 * edit by the alias, not by the field name.
 */
val MemoToolbarBinding.title get() = dateText
val MemoToolbarBinding.memoNew get() = titleText
val MemoToolbarBinding.memos get() = memoView
val MemoToolbarBinding.callBtn get() = rightButton
/**
 * searchBtn maps to deleteButton, recordSelectBtn to editButton and toggleBtn to shareButton;
 * listeners set through these aliases land on those views.
 */
val MemoToolbarBinding.searchBtn get() = deleteButton
val MemoToolbarBinding.recordSelectBtn get() = editButton
val MemoToolbarBinding.toggleBtn get() = shareButton

/** toolbar_search: the query field, its clear button (shown while a query is typed) and back. */
val InputBarBinding.searchEdit get() = inputField
/**
 * The clear button is attachButton and back is sendButton in InputBarBinding.
 */
val InputBarBinding.searchEditRemove get() = attachButton
val InputBarBinding.backBtn get() = sendButton
/**
 * Setting it calls setViewModel, so the data binding re-evaluates its expressions with the new
 * PartnerListViewModel; reading it returns mViewModel.
 */
var InputBarBinding.searchAdapter: PartnerListViewModel?
    get() = mViewModel
    set(value) = setViewModel(value)

/** toolbar_capture: back and "deselect all"; toolbar_trans_edit: back and apply; toolbar_default: back and title. */
val IconButtonBinding.backBtn get() = closeButton
/**
 * deselectBtn is IconButtonBinding's titleText view, used as a button.
 */
val IconButtonBinding.deselectBtn get() = titleText
val AbstractToolbarBinding.backBtn get() = backButton
/**
 * applyBtn is AbstractToolbarBinding's titleView.
 */
val AbstractToolbarBinding.applyBtn get() = titleView
val ToolbarBindingBase.backBtn get() = backButton
val ToolbarBindingBase.title get() = titleText

/** The memo strip; the positional flag is the inline (one-line) form the toolbars use. */
fun MemoView.setMemos(memos: List<Partner.Memo>?, isInline: Boolean, clickable: Boolean = false) =
    MemoView.populate(this, memos, clickable, false, null, false, isInline, false, 0)

/** Puts a fragment into the activity's container. */
fun AppCompatActivity.observe(fragment: Fragment, @IdRes containerId: Int) = replaceFragmentInActivity(fragment, containerId)

/** The transcript screen's mode is switched through the fragment. */
fun app.ui.chat.TranscriptListFragment.setMode(mode: TranscriptListViewModel.Mode) = setScreenState(mode)

/** Chat view model: the stored partner, messages (titleText), progress and the record shown (playPositionMs, which the record pane scrolls to). */
val ChatViewModel.visiblePartner get() = partner
/**
 * toastMessage reads titleText, so the activity observes its messages from that field.
 */
val ChatViewModel.toastMessage get() = titleText
val ChatViewModel.loadingFlag get() = progress
/**
 * Observers of recordId see every update of playPositionMs, the value the record pane scrolls to.
 */
val ChatViewModel.recordId get() = playPositionMs

/** Loads the partner's stored summary once and publishes it, so the toolbar fills without waiting for the stored partner's first update. */
suspend fun ChatViewModel.loadPartner() {
    // A null from fetchBill leaves partner unchanged. The cast requires partner to be a
    // MutableLiveData at runtime, and setting value must happen on the main thread.
    visiblePartnerRepo.fetchBill(partnerId)?.let { (partner as MutableLiveData<VisiblePartner>).value = it }
}

/** Record pane: select mode is the exporting flag (clearSelection(on) switches it), messages go to exportTitle, the record awaiting confirmation is exportError. */
val RecordsViewModel.selectMode get() = isExporting
/**
 * setSelectMode(true) passes true to clearSelection, which switches select mode on; selectMode
 * then reads isExporting.
 */
fun RecordsViewModel.setSelectMode(on: Boolean) = clearSelection(on)
val RecordsViewModel.toastMessage get() = exportTitle
val RecordsViewModel.selectedRecord get() = exportError

/** Transcript view model: the selected bubble, the edit session (SelectionState) and the progress flag. */
val TranscriptListViewModel.selectedItem get() = selectedDialogItem
/**
 * selectionState is recordList, which holds the edit session; EditSession.items below reads its
 * pending edits.
 */
val TranscriptListViewModel.selectionState get() = recordList
val TranscriptListViewModel.loading get() = progress

/** True while the pane is fixed (record list beside the transcript): the transcript rows then hide their record details. */
val TranscriptListViewModel.state get() = hideRecordDetail

/** Partner fields under the activity's names. */
val Partner.displayName get() = displayName()
/**
 * phone returns number as is; displayName calls displayName() on every read.
 */
val Partner.phone get() = number

/** Field dump of a record for the debug popup, leaving out the named fields. */
fun toFieldPairs(obj: Any, ignoreFieldNames: Set<String> = emptySet()): List<Pair<String, String?>> = obj.toFieldPairs(ignoreFieldNames.toList())
/**
 * Hands the pairs, for example from toFieldPairs above, to app.util.showFieldsPopup with this
 * Context.
 */
fun Context.showFieldsPopup(fields: List<Pair<String, String?>>) = app.util.showFieldsPopup(this, fields)

/** The review prompt hook after good feedback. */
suspend fun ActivityHook.handle(activity: Activity) = run(activity)

/** Cuts [startAt, endAt] ms of the record's audio into a new music entry; null when that fails. */
suspend fun RecordFileExporter.capture(partnerId: Long, recordId: Long, startAt: Long, endAt: Long): Uri? =
    ExportCroppedAudioCoroutine(this, startAt, endAt, partnerId, recordId).run()

/** A server popup is shown in its dialog. */
fun Popup.show(manager: FragmentManager, tag: String?) = PopupDialog(this).show(manager, tag)

/** The edit toolbar's selection (SelectionState): its items are the pending edits by transcript id. */
val EditSession.items: Map<Long, EditSession.EditOp> get() = edits

/**
 * Hands the user fields to the tracker. AnalyticsTracker's one five-field call (a value and four
 * strings) is logPurchaseEvent; the fields PartnerActivity lacks are 0.0 and empty strings.
 */
fun AnalyticsTracker.setUser(value: Double, userId: String, itemId: String, userName: String, contentType: String) =
    logPurchaseEvent(value, userId, itemId, userName, contentType)

/**
 * Only forwards the Float; the density used and the rounding come from app.util.dpToPx.
 */
fun Float.dpToPx(): Int = app.util.dpToPx(this)
