/*
 * Opens a record chosen from search results in play mode: it fetches the record, makes it current,
 * switches mode, logs an event, then pages the list to that record.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Record

class PlaySearchResultCoroutine(
    val vm: TranscriptListViewModel,
    val recordId: Long
) {

    suspend fun run() {
        val recordRepo = vm.recordRepo

        // An unknown id ends run with no change to the view model.
        val record: Record =
            recordRepo.getRecord(recordId) ?: return

        vm.setCurrentRecord(record)
        vm.setMode(
            TranscriptListViewModel.Mode.PLAY,
            false
        )
        vm.logEvent("play_sleep_call_from_search")
        vm.loadPageWithTarget(TranscriptListViewModel.PagingTarget.RecordTarget(record))
    }
}
