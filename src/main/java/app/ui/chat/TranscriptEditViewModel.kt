/*
 * Holds one transcript editing session and turns bubble actions into edits on it. Select, move and
 * delete only place the cursor. Merge, split, speaker change, text change and group speaker swap
 * each rebuild a transcript from session.applyEdit and record it with withEdit. Merge, split,
 * speaker change, swap and refresh also push the resulting session into a conflated channel read
 * through getPagingFlow. reloadRecords splits the recorded edits into modified transcripts and
 * deleted ids, writes them to the local repository and then requests a sync, while refresh drops
 * the session with all its edits.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui.chat

import ai.telvabex.vito.data.model.Dialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.logDebug
import app.auth.mapValue
import app.billing.data.TranscriptRepository
import app.logging.AppLogger.INSTANCE as AppLogger
import app.sync.SyncManager
import app.ui.chat.TranscriptListViewModel.DialogItem.BubbleItem
import app.ui.chat.TranscriptListViewModel.DialogItem.TranscriptGroup
import app.ui.chat.EditSession.EditOp
import app.ui.chat.EditSession.EditPosition
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class TranscriptEditViewModel(val transcriptRepo: TranscriptRepository, val syncManager: SyncManager) :
    ViewModel(),
    PartnerCallbacks {

    /**
     * 현재 Transcript에 대한 편집 위치 정보와 사용자가 편집한 Transcript 정보를 저장하여 UI에 전달한다.
     */
    private val state = MutableLiveData<EditSession?>()

    /**
     * 편집 상태를 전달하는 채널이다. 가장 최근 값만 유지한다.
     */
    private val editChannel = Channel<EditSession?>(Channel.CONFLATED)

    override fun getRecordList(): LiveData<EditSession?>
        = state

    /**
     * 편집 상태 채널을 노출한다.
     */
    override fun getPagingFlow(): Flow<EditSession?> = editChannel.receiveAsFlow()


    // 선택한 녹취의 끝 위치로 새 편집 세션을 시작한다.
    override fun selectRecord(item: BubbleItem) {
        // Replaces any earlier session, so unsaved edits are dropped. The cursor sits after the
        // last character, e.g. offset 5 for the text "hello".
        state.value = EditSession(EditPosition(item.transcript.id, item.dialogIdx, item.dialog.text.length), emptyMap())
    }


    // 현재 위치가 선택한 녹취가 아니면 해당 녹취의 끝으로 위치를 지정한다.
    override fun deleteRecord(item: BubbleItem) {
        // A click inside the dialog that already holds the position leaves the cursor alone. Any
        // other dialog moves the cursor to that dialog's end, and the recorded edits are kept.
        state.mapValue { session ->
            if (!session.position.matches(item)) {
                session.copy(position = EditPosition(item.transcript.id, item.dialogIdx, item.dialog.text.length))
            } else {
                session
            }
        }
    }


    // 녹취상의 편집 위치를 지정한다.
    override fun moveRecord(item: BubbleItem, selection: Int) {
        // selection is stored as given, with no range check; setPlayPosition is where an
        // out-of-range offset is turned away.
        state.mapValue {
            it.copy(position = EditPosition(item.transcript.id, item.dialogIdx, selection))
        }
    }


    // 녹취를 병합한다.
    override fun swapRecords(item: BubbleItem, nextEntry: BubbleItem?) {
        state.mapValue { session ->
            val transcript = item.transcript
            val dialogIdx = item.dialogIdx
            val nextTranscript = nextEntry?.transcript
            AppLogger.logDebug("EditSession", "merge($transcript, $dialogIdx, $nextTranscript)")
            // Works on the session's current version of the transcript. When applyEdit yields
            // null, the session is kept unchanged. nextEntry's transcript, if present, is resolved
            // the same way for the cross-transcript case.
            session.applyEdit(transcript)?.let { newTranscript ->
                val nextTran = nextTranscript?.let {
                    session.applyEdit(it)
                }

                // A dialog after the first merges into the dialog before it in the same
                // transcript, but only when both have the same speaker; otherwise nothing changes.
                if (dialogIdx > 0 && dialogIdx - 1 >= 0) {
                    /* 이전 녹취와 현재 녹취 병합 */
                    val prevIdx = dialogIdx - 1
                    val thisDialog = newTranscript.dialogs[dialogIdx]
                    val prevDialog = newTranscript.dialogs[prevIdx]

                    if (thisDialog.speaker == prevDialog.speaker) {
                        // 녹취 텍스트 병합
                        val mergedIndex = prevIdx
                        // The texts are joined with one space only when both are non-blank:
                        // "hello" and "world" give "hello world", while "" and "hi" give "hi".
                        val mergedTxt = prevDialog.text.let { a ->
                            thisDialog.text.let { b ->
                                if (a.isNotBlank() && b.isNotBlank()) "$a $b"
                                else a + b
                            }
                        }

                        // Index prevIdx gets the joined text and index dialogIdx is dropped, so
                        // the list shrinks by one and later dialogs shift down one place.
                        val newDialogs = newTranscript.dialogs.mapIndexedNotNull { index, dialog ->
                            when (index) {
                                mergedIndex -> dialog.copy(text = mergedTxt)
                                dialogIdx -> null
                                else -> dialog
                            }
                        }
                        val patchedTranscript = newTranscript.copy(dialogs = newDialogs)

                        // The cursor lands at the join point, the old length of the previous text,
                        // e.g. offset 5 after merging "hello" with "world".
                        session.withEdit(EditOp.Modify(patchedTranscript))
                            .copy(position = EditPosition(newTranscript.id, mergedIndex, prevDialog.text.length))

                    } else session
                } else if (dialogIdx == 0 && dialogIdx - 1 < 0 && nextTran != null) {
                    // 첫 녹취를 다른 Transcript의 마지막 녹취와 병합
                    val thisDialog = newTranscript.dialogs.first()
                    // The first dialog joins the last dialog of nextEntry's transcript. lastOrNull
                    // guards against an empty dialog list, and a speaker mismatch leaves the
                    // session as it is.
                    val prevDialog = nextTran.dialogs.lastOrNull()

                    if (prevDialog != null && thisDialog.speaker == prevDialog.speaker) {

                        // 녹취 텍스트 병합
                        val mergedText = prevDialog.text.let { a ->
                            thisDialog.text.let { b ->
                                if (a.isNotBlank() && b.isNotBlank()) "$a $b"
                                else a + b
                            }
                        }

                        val mergedDialog = prevDialog.copy(text = mergedText)

                        // The target keeps its earlier dialogs, gets the merged dialog in place of
                        // its last one, then takes all of this transcript's dialogs after the
                        // first. The two durations are added.
                        val newDialogs = nextTran.dialogs.dropLast(1) + listOf(mergedDialog) + newTranscript.dialogs.drop(1)
                        val patchedTranscript = nextTran.copy(duration = nextTran.duration + newTranscript.duration, dialogs = newDialogs)

                        // The absorbed transcript is recorded as deleted. The cursor points at the
                        // merged dialog, whose index is still nextTran's lastIndex because one
                        // dialog was replaced rather than added.
                        session.withEdit(EditOp.Modify(patchedTranscript))
                            .withEdit(EditOp.Delete(newTranscript.id))
                            .copy(position = EditPosition(nextTran.id, nextTran.dialogs.lastIndex, prevDialog.text.length))
                    } else session
                } else session
            } ?: session
        }
        // Sends whatever session mapValue left, even when no merge took place.
        editChannel.offer(state.value)
    }


    // 녹취를 분할한다.
    override fun setPlayPosition(item: BubbleItem, selection: Int) {
        state.mapValue { session ->
            val transcript = item.transcript
            val dialogIdx = item.dialogIdx
            AppLogger.logDebug("EditSession", "split($transcript, $dialogIdx, $selection)")
            session.applyEdit(transcript)?.let { transcript ->
                val thisInfo = transcript

                // Only the dialog at dialogIdx becomes two. The text before selection stays with
                // it, and the rest becomes a new dialog with the same speaker, e.g. "abcdef" split
                // at 2 gives "ab" and "cdef".
                val newDialogs = thisInfo.dialogs.flatMapIndexed { index, dialog ->
                    if (index == dialogIdx) {
                        // 녹취 텍스트 분리
                        val txt = dialog.text
                        val end = txt.length
                        // An offset below 0 or past the end of the text returns the unchanged
                        // session from the whole mapValue lambda. A selection equal to the length
                        // is allowed and yields an empty second dialog.
                        if (selection < 0 || end < selection) return@mapValue session
                        val tailText = txt.substring(0, selection)
                        val nextText = txt.substring(selection, txt.length)
                        listOf(dialog.copy(text = tailText), Dialog(dialog.speaker, nextText))
                    } else listOf(dialog)
                }
                val patchedTranscript = transcript.copy(dialogs = newDialogs)
                val nextDialogIdx = dialogIdx + 1

                // The cursor moves to the start of the newly created second dialog.
                session
                    .withEdit(EditOp.Modify(patchedTranscript))
                    .copy(position = EditPosition(transcript.id, nextDialogIdx, 0))

            } ?: session
        }

        editChannel.offer(state.value)
    }

    // 녹취의 화자를 변경한다.
    override fun updateState(item: BubbleItem, speaker: Int) {
        state.mapValue { session ->
            session.applyEdit(item.transcript)?.let { thisInfo ->
                val dialogIdx = item.dialogIdx
                // Only this one dialog's speaker changes. dialogIdx must be a valid index into the
                // edited transcript, or the list access throws.
                val dialog = thisInfo.dialogs[dialogIdx].copy(speaker = speaker)
                val edits = thisInfo.dialogs.toMutableList().apply { set(dialogIdx, dialog) }
                val transcript = thisInfo.copy(dialogs = edits)
                session.withEdit(EditOp.Modify(transcript))
            } ?: session
        }

        editChannel.offer(state.value)
    }

    // 녹취 본문을 수정한다.
    override fun renameRecord(item: BubbleItem, text: String) {
        state.mapValue { session ->
            session.applyEdit(item.transcript)?.let { thisInfo ->
                val dialogIdx = item.dialogIdx
                val prevItem = thisInfo.dialogs[dialogIdx]
                // Identical text records no edit, so an untouched transcript is not listed as
                // modified.
                if (prevItem.text != text) {
                    val edits = thisInfo.dialogs.mapIndexed { idx, dialog ->
                        if (idx == dialogIdx) {
                            dialog.copy(text = text)
                        } else dialog
                    }
                    val transcript = thisInfo.copy(dialogs = edits)
                    session.withEdit(EditOp.Modify(transcript))
                } else session
            } ?: session
        }
    }

    /**
     * 호출후에 현재 편집중이던 각각의 녹취에 대한 수정 내용을 클리어한다.
     */
    override fun refresh() {
        // Setting the session to null also empties the edit map, so a later reloadRecords passes
        // empty lists.
        state.value = null
        editChannel.offer(state.value)
    }


    /**
     * 수정된 녹취와 삭제된 녹취 ID를 저장소에 전달한 뒤 동기화를 요청한다.
     */
    override suspend fun reloadRecords() {
        // With no session, both lists are empty, and the repository call and sync request still
        // happen.
        val changedRecords =
            recordList.value?.let { session ->
                session.edits.values
            } ?: listOf()

        // 수정된 녹취와 삭제된 녹취 ID를 분리한다.
        val modifiedRecords = changedRecords
            .mapNotNull { (it as? EditOp.Modify)?.transcript }

        val deletedIds = changedRecords
            .mapNotNull { (it as? EditOp.Delete)?.transcriptId }

        // Modified transcripts and deleted ids go to the local store in one call, and only after
        // that is the sync requested with the tag edit_transcripts.
        transcriptRepo.transLocal.applyEdit(modifiedRecords, deletedIds)
        syncManager.syncWithDefaults("edit_transcripts")
    }

    // 그룹 내 녹취들의 화자(0, 1)를 서로 맞바꾼다.
    override fun applyFilter(item: TranscriptGroup) {
        // Each transcript in the group is taken in its edited form, and those for which applyEdit
        // yields null are skipped. Speaker 1 becomes 0 and any other value becomes 1, so 0 and 1
        // trade places and e.g. 2 also ends up as 1.
        state.mapValue { session ->

            val editedTrans = item.group.transcripts.mapNotNull { session.applyEdit(it) }
                .map { transcript ->
                    val newDialogs = transcript.dialogs.map { dialog ->
                        dialog.copy(speaker = if (dialog.speaker == 1) 0 else 1)
                    }
                    transcript.copy(dialogs = newDialogs)
                }

            // All swapped transcripts are recorded in one withEdits call, and the cursor position
            // is left as it was.
            session.withEdits(editedTrans.map { EditOp.Modify(it) })
        }
        editChannel.offer(state.value)
    }

}
