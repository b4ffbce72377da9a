package app.upload.work

import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.RecordCloud
import ai.telvabex.vito.data.source.LocalUserNotFoundException
import ai.telvabex.vito.data.source.UploadException
import ai.telvabex.vito.work.UploadWorker
import app.local.prefs.SecureLocalUserPrefs
import app.auth.logFatal
import app.auth.logInfo
import app.visible.model.UploadRecord
import app.upload.RecordUploader
import app.logging.AppLogger.INSTANCE as AppLogger
import app.logging.NOOP_PROGRESS_CALLBACK as NO_PROGRESS
import app.logging.ProgressState
import app.logging.done
import app.logging.report
import app.logging.split
import app.logging.named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import java.net.InetAddress

/**
 * Runs one upload job for the given worker: a server sync phase, then a transcription pass and a
 * cloud-only pass over the current records, with progress sent to the supplied callback.
 */
class DoUploadCoroutine(private val worker: UploadWorker, private val progress: suspend (ProgressState) -> Unit) {

    suspend operator fun invoke(scope: CoroutineScope) {
        AppLogger.logFatal(worker.tag, "업로드 시작 - work_id = ${worker.id}")
        // Throws LocalUserNotFoundException before any server or repository call when no local
        // user is stored.
        SecureLocalUserPrefs.user ?: throw LocalUserNotFoundException()
        // Any failure in these sync steps is rethrown as UploadWorker.SyncException, so the
        // per-record passes below run only if the whole block succeeds.
        runCatching {
            // 서버에서 레코드 정보 받아옴
            worker.dataRepository.updateRecordsFromServerThenExtrasFromServer(NO_PROGRESS)

            worker.recordRepository.buyMembershipRewardRecords()

            worker.userRepository.updateServicedFrom("uploadWorker")

            //================================================ 업로드 시작

            worker.doUploadRecordCloudOnly()

            worker.cancelOutDatedUploadingRecordsIfNeeded()
        }.onFailure { throw UploadWorker.SyncException(it) }

        // Holds each record that threw in either pass, with its message; a record failing in both
        // passes is listed twice.
        val failedList = arrayListOf<Pair<UploadRecord, String>>()

        val pendingIds = worker.recordRepository.pendingIds
        val uploadedLastSorter = UploadedLastSorter(pendingIds)

        // conflated, so bursts of offers collapse into a single debounced update
        val jsonNoteHandlerChannel = Channel<Unit>(Channel.CONFLATED)
        // The collector runs in the caller's scope, and debounce(500) means updateJsonNotes runs
        // only after 500 ms pass with no new signal, not once per record.
        scope.launch {
            jsonNoteHandlerChannel.consumeAsFlow().debounce(500).collect {
                worker.recordRepository.updateJsonNotes()
            }
        }

        // The first part tracks the transcription pass and the second the cloud pass.
        val (transProgress, cloudProgress) = progress.split(2)

        val keptRecords = worker.recordRepository.getRecordsToBackup()
        // Records whose ids are pending move to the front; sortedBy is stable, so the rest keep
        // their order, e.g. pending {7} turns [3, 7, 5] into [7, 3, 5].
        val uploadRecords = uploadedLastSorter.sortedByPriority(worker.recordRepository.getRecordsForCurrentUser())
        // Kept and transcription records are merged and re-sorted, so a record in both lists is visited
        // twice in the cloud pass.
        val cloudRecords = uploadedLastSorter.sortedByPriority(keptRecords + uploadRecords)

        val transUploadProgress = transProgress.named("trans_upload")
        uploadRecords.forEachIndexed { index, record ->
            transUploadProgress?.report(index, uploadRecords.size)
            // Errors are caught per record, so one failure does not stop the loop.
            runCatching {
                // Records not yet UPLOADED are sent for transcription; already uploaded ones only
                // get updateUploadedRecord.
                if (record.recordStatus != Record.RecordStatus.UPLOADED) {
                    val isKept = record in keptRecords

                    // sequentially do transcribe
                    worker.recordUploader.doUploadRecordToTranscribe(record, isKept)
                    // Only kept records signal a JSON note refresh; trySend on a conflated channel
                    // does not suspend and replaces any signal not yet taken.
                    if (isKept) jsonNoteHandlerChannel.trySend(Unit)
                } else {
                    worker.recordRepository.updateUploadedRecord(record.recordId)
                }
            }.onSuccess {
                // An id leaves the pending set only after its step succeeds, so failed records
                // stay at the front on the next run.
                worker.recordRepository.pendingIds -= record.recordId
            }.onFailure {
                failedList.add(record to (it.localizedMessage ?: "javaClass"))
            }
            // Short pause between records, which is also a point where cancellation can take
            // effect.
            delay(10)
        }
        transUploadProgress?.done(uploadRecords.size)

        val cloudOnlyUploadProgress = cloudProgress.named("cloud_only_upload")
        cloudRecords.forEachIndexed { index, record ->
            cloudOnlyUploadProgress?.report(index, cloudRecords.size)
            // Uploads only when a user with cloudInfo exists and totalSize is -1 or above
            // usedSize; with total 100 and used 100 the record is skipped, neither failed nor
            // removed from pending. The check is repeated for each record.
            if (SecureLocalUserPrefs.user?.cloudInfo?.let { cloudInfo ->
                    cloudInfo.totalSize == -1L || cloudInfo.totalSize > cloudInfo.usedSize
                } == true) {
                runCatching {
                    worker.recordUploader.doUploadRecordCloudOnly(record)
                    jsonNoteHandlerChannel.trySend(Unit)
                }.onSuccess {
                    worker.recordRepository.pendingIds -= record.recordId
                }.onFailure {
                    failedList.add(record to (it.localizedMessage ?: "javaClass"))
                    // Only this exception type also triggers updateServicedFrom, with its own
                    // label.
                    if (it is RecordUploader.CloudUploadFailedException) {
                        worker.userRepository.updateServicedFrom("cloud upload failed")
                    }
                }
                delay(10)
            }
        }
        cloudOnlyUploadProgress?.done(cloudRecords.size)

        // Closing ends the flow so the collector finishes; debounce still emits a signal that is
        // waiting when the flow completes.
        jsonNoteHandlerChannel.close()

        // The outcome is only logged; the method returns normally in both cases and failed ids
        // remain in pendingIds.
        if (failedList.isEmpty()) {
            AppLogger.logInfo(worker.tag, "Job finished without retry.")
        } else {
            AppLogger.logInfo(worker.tag, "Job finished and should be retry.")
            // The message holds the failure count and one "id : message" line per failed entry.
            AppLogger.logError(worker.tag, UploadException(
                """
                | ipAddress : ${InetAddress.getLocalHost().hostAddress}\n
                | fail : ${failedList.size} \n
                |        ${failedList.joinToString("\n") { "${it.first.recordId} : ${it.second}" }}
            """.trimIndent()
            ))
        }
    }
}

/**
 * Implementing the function type lets the sorter be passed as a plain list transform; invoke and
 * sortedByPriority give the same result.
 */
internal class UploadedLastSorter(private val ids: Set<Long>): (List<UploadRecord>) -> List<UploadRecord> {

    /**
     * Pending ids get key 0 and all others 1; with an empty id set the order is unchanged.
     */
    fun sortedByPriority(list: List<UploadRecord>) = list.sortedBy { if (it.recordId in ids) 0 else 1 }

    override fun invoke(list: List<UploadRecord>): List<UploadRecord> = sortedByPriority(list)
}
