/*
 * Extension members through which the transcript adapter reaches its rows' views and the view
 * models' state. The record-info row has no id fields for its panels, so they are found by
 * position. The root's first child is the card, and the card's children 0 to 7 are wrapped in
 * small holder classes whose constructors look up each view by id. Every other member forwards
 * directly to a field or method of the view model, search session, record, binding or view. They
 * add no state, so a read always reflects the target at that moment.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.ui.view.RecordBuyButton
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.binding.ItemTransRecordInfoBinding
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.flow.MutableStateFlow

/** Names TranscriptAdapter uses for the record-info row: the card and its included panels, in layout order. */
val ItemTransRecordInfoBinding.contentRoot: ViewGroup get() = (root as ViewGroup).getChildAt(0) as ViewGroup
/**
 * Panels are addressed only by index, so the card's child order is part of this contract. A new
 * child inserted at index 2 would make infoProcessing wrap the panel that infoFailed expects, and
 * every later index would shift by one.
 */
private fun ItemTransRecordInfoBinding.panel(index: Int): View = contentRoot.getChildAt(index)
/**
 * Each read builds a new holder and repeats its findViewById calls, so code that needs several
 * views of one panel should keep the holder it got.
 */
val ItemTransRecordInfoBinding.recordHeader get() = RecordHeaderViews(panel(0))
val ItemTransRecordInfoBinding.infoClosed get() = InfoClosedViews(panel(1))
val ItemTransRecordInfoBinding.infoProcessing get() = InfoProcessingViews(panel(2))
val ItemTransRecordInfoBinding.infoFailed get() = InfoFailedViews(panel(3))
val ItemTransRecordInfoBinding.infoLocked get() = InfoLockedViews(panel(4))
/**
 * Panel 5 uses the same holder type as panel 4, so it must contain views with the same two ids.
 */
val ItemTransRecordInfoBinding.infoLockedBig get() = InfoLockedViews(panel(5))
val ItemTransRecordInfoBinding.infoOpened get() = InfoOpenedViews(panel(6))
/**
 * A plain holder: only the panel's root is exposed, and no lookups are made.
 */
val ItemTransRecordInfoBinding.infoTooLong get() = InfoPanelViews(panel(7))

open class InfoPanelViews(val root: View)
/**
 * Lookups happen once, in the constructor, so the panel must already hold all six ids. Views added
 * later are not seen by this holder.
 */
class RecordHeaderViews(root: View) : InfoPanelViews(root) {
    val time: TextView = root.findViewById(R.id.time)
    val duration: TextView = root.findViewById(R.id.duration)
    val forFreeTag: View = root.findViewById(R.id.for_free_tag)
    val btnPlay: TextView = root.findViewById(R.id.btn_play)
    val playing: ImageView = root.findViewById(R.id.playing)
    // The generic lookup casts to RecordBuyButton on assignment, so a different view type at that
    // id fails as soon as the holder is built.
    val recordBuyBtn: RecordBuyButton = root.findViewById(R.id.record_buy_btn)
}
class InfoClosedViews(root: View) : InfoPanelViews(root) {
    val searchResult: TextView = root.findViewById(R.id.search_result)
}
class InfoProcessingViews(root: View) : InfoPanelViews(root) {
    val statusTag: TextView = root.findViewById(R.id.status_tag)
    val loadingImage: ImageView = root.findViewById(R.id.vito_bubble)
}
class InfoFailedViews(root: View) : InfoPanelViews(root) {
    val retry: TextView = root.findViewById(R.id.retry)
}
class InfoLockedViews(root: View) : InfoPanelViews(root) {
    val unlockIn: TextView = root.findViewById(R.id.unlock_in)
    val unlockBtn: View = root.findViewById(R.id.btn_membership)
}
class InfoOpenedViews(root: View) : InfoPanelViews(root) {
    val switchSpeakerBtn: View = root.findViewById(R.id.switch_speaker_btn)
    val emptyTransView: View = root.findViewById(R.id.emptyTransView)
}

/** Row state TranscriptAdapter reads that the view model keeps under other names. */
val TranscriptListViewModel.requestedRecordIds: LiveData<List<Long>> get() = billRequests
val TranscriptListViewModel.guideRecordId: LiveData<Long> get() = scrollKey
/**
 * Calls through to the search view model's status on every call, with no caching.
 */
fun TranscriptListViewModel.searchResult() = searchViewModel.status

/** Records still syncing or being opened (their rows show PROCESSING): the repository's syncing ids. */
val TranscriptListViewModel.purchasingRecordIds: MutableStateFlow<Set<Long>> get() = recordRepo.syncingIdsFlow

/** Rating footer: the stored feedback code of a record and of a Feedback value. */
val ai.telvabex.vito.data.model.RecordExtra.rating: Int get() = feedback
val Record.Feedback.value: Int get() = code

/** Buy state of a record row: a bill request in flight counts as a pending purchase. */
fun app.visible.model.RecordWithCloudStatus.isBuyable(): Boolean = record.isBuyable()
/**
 * This is null when the row carries no bill request id.
 */
val app.visible.model.RecordWithCloudStatus.pendingPurchase: Long? get() = billRequestId
/**
 * Gives the buy type only for a paid record. For example, a record whose buyType is set but whose
 * isPaid() is false yields null, the same as a record with no buy type.
 */
val Record.purchase: Record.BuyType? get() = buyType.takeIf { isPaid() }

/** Playback, focus and edit operations under the names the adapter calls. */
fun TranscriptListViewModel.playRecord(item: TranscriptListViewModel.DialogItem.TranscriptGroup) = onRecordSelected(item.record)
val TranscriptListViewModel.focusTarget: TranscriptListViewModel.PagingTarget? get() = lastTarget
fun TranscriptListViewModel.editState(): LiveData<EditSession?> = recordList
val EditSession.target: EditSession.EditPosition get() = position
/**
 * Whether the bubble counts as contained is whatever matches decides; nothing else is compared.
 */
fun EditSession.EditPosition.contains(item: TranscriptListViewModel.DialogItem.BubbleItem): Boolean = matches(item)
val EditSession.EditPosition.offset: Int get() = selection
// PartnerCallbacks' edit operations carry shrunk names; TranscriptEditViewModel's bodies (and their Korean comments)
// show what each does: updateState changes a dialog's speaker, setPlayPosition splits it at the cursor, renameRecord
// replaces its text, applyFilter swaps the speakers of a record's transcripts.
fun TranscriptListViewModel.changeSpeaker(item: TranscriptListViewModel.DialogItem.BubbleItem, speaker: Int) = updateState(item, speaker)
fun TranscriptListViewModel.splitBubble(item: TranscriptListViewModel.DialogItem.BubbleItem, start: Int) = setPlayPosition(item, start)
fun TranscriptListViewModel.updateDialogText(item: TranscriptListViewModel.DialogItem.BubbleItem, text: String) = renameRecord(item, text)
fun TranscriptListViewModel.switchSpeakers(item: TranscriptListViewModel.DialogItem.TranscriptGroup) = applyFilter(item)
val TranscriptListViewModel.DialogItem.RecordFooterItem.record: Record get() = data
/**
 * Contents are equal exactly when the items' equals says so. A changed row is noticed only if its
 * item class compares the changed field in equals, and identical references always count as equal.
 */
fun TranscriptListViewModel.DialogItem.Companion.areContentsTheSame(
    oldItem: TranscriptListViewModel.DialogItem, newItem: TranscriptListViewModel.DialogItem): Boolean = oldItem == newItem

/** Editable state and cursor of a bubble, which is a TextView with an editable flag. */
var ai.telvabex.vito.ui.view.BubbleView.isEditable: Boolean
    get() = editable
    set(value) { setEditable(value) }
/**
 * Moves the cursor only when the text is a Spannable; for any other text the call does nothing.
 * The index must lie within the text's length, or setting the selection span throws.
 */
fun ai.telvabex.vito.ui.view.BubbleView.setSelection(index: Int) {
    (text as? android.text.Spannable)?.let { android.text.Selection.setSelection(it, index) }
}

/** Search state: the query is the keyword, items the hits, the closed-record hit carries its count. */
val SearchViewModel.SearchSession.keyword: String get() = query
val SearchViewModel.SearchSession.hits: List<SearchViewModel.SearchItem> get() = items
/**
 * This is null while the session has no current item.
 */
val SearchViewModel.SearchSession.current: SearchViewModel.SearchItem? get() = currentItem
val SearchViewModel.SearchItem.ClosedTranscriptItem.count: Int get() = containingCount
val SearchViewModel.SearchItem.DialogItem.index: Int get() = dialogIndex

/** The rating row's container is the binding's first, id-less child. */
val app.ui.binding.ItemTransRatingBinding.rating: View get() = (root as ViewGroup).getChildAt(0)

/** Partner rows: the shown partner, its (possibly mosaicked) photo and the event that opens its page. */
val TranscriptListViewModel.partner: LiveData<app.visible.model.VisiblePartner> get() = visiblePartner
val TranscriptListViewModel.partnerPhoto: LiveData<android.graphics.Bitmap?> get() = notifyPlayerChanged
val TranscriptListViewModel.openPartnerEvent get() = dialogItemsState
/** The capture overlay's option (two-way bound to loadingFlag) mosaics the partner's photo and name. */
val TranscriptListViewModel.isMosaic: MutableLiveData<Boolean> get() = loadingFlag
val app.visible.model.VisiblePartner.profile: ai.telvabex.vito.data.model.Partner get() = partner
val app.ui.binding.ItemTransDialogPartnerBinding.profile get() = profileImage
val app.ui.binding.ItemTransDialogArsBinding.profile get() = profileImage
/**
 * The Boolean flags pass through by position, so each caller's argument order must match
 * bindItem's parameter order.
 */
fun ai.telvabex.vito.ui.view.ProfileImageView.setPartner(
    partner: app.visible.model.VisiblePartner, isMosaic: Boolean, bitmap: android.graphics.Bitmap?,
    setToBitmap: Boolean, showDots: Boolean, isDimmed: Boolean
) = bindItem(partner, isMosaic, bitmap, setToBitmap, showDots, isDimmed)

/**
 * A bubble tap moves the edit cursor onto it in EDIT mode and plays from it in PLAY mode; otherwise it selects the
 * bubble, whose bottom menu (play, edit, capture) then shows.
 */
fun TranscriptListViewModel.onBubbleClicked(item: TranscriptListViewModel.DialogItem.BubbleItem) = when (mode.value) {
    TranscriptListViewModel.Mode.EDIT -> deleteRecord(item)
    // A null mode, or any mode other than EDIT and PLAY, reaches the else branch, which selects
    // the bubble.
    TranscriptListViewModel.Mode.PLAY -> onPlay(item)
    else -> selectedDialogItem.value = item
}

/** Delete at the start of a bubble joins it with the previous dialog of its transcript (swapRecords merges backwards). */
fun TranscriptListViewModel.mergeWithPrevious(item: TranscriptListViewModel.DialogItem.BubbleItem) = swapRecords(item, null)
