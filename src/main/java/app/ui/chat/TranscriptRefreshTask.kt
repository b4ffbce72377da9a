/*
 * Deletes local records through the owner's recordRepo, passing durationMillis through unchanged.
 */
package app.ui.chat

class TranscriptRefreshTask(
    private val owner: TranscriptListViewModel,
    private val durationMillis: Long
) {
    suspend operator fun invoke() {
        owner.recordRepo.deleteLocalRecord(durationMillis)
    }
}
