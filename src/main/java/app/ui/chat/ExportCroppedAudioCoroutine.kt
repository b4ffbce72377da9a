/*
 * Cuts a millisecond span out of a stored record's audio and saves it as a new music entry,
 * returning that entry's Uri or null. run checks the bounds, looks up the partner and record
 * through the exporter's repositories, names and inserts the entry, and opens the source and
 * destination descriptors. It then hands both descriptors to AudioTrimmer. A bad span, a missing
 * row or path, or a failed open, insert or trim all end in null.
 */
package app.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import android.net.Uri
import android.os.Build
import app.auth.logDebug
import app.logging.AppLogger.INSTANCE as AppLogger
import app.logging.AudioTrimmer

class ExportCroppedAudioCoroutine(
    private val exporter: RecordFileExporter,
    private val startAt: Long,
    private val endAt: Long,
    private val partnerId: Long,
    private val recordId: Long
) {

    suspend fun run(): Uri? {

        // Below API 26 no clip is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null

        AppLogger.logDebug("RecordExporter", "startAt = $startAt, endAt = $endAt")

        // Both bounds must be non-negative and the span non-empty, so startAt 5000 with endAt 5000
        // returns null.
        if (startAt < 0L) return null
        if (endAt < 0L || startAt >= endAt) return null

        val partner: Partner = exporter.partnerRepo.getPartnerById(partnerId) ?: return null
        val recordItem: Record = exporter.recordRepo.getRecord(recordId) ?: return null

        val app = App.instance
        val contentResolver = app.contentResolver

        val originalFilePath = recordItem.filePath ?: return null
        // The clip is MPEG-4 audio (AudioTrimmer's muxer), whatever the record's own format.
        val croppedFileName = exporter.buildFileName(
            partner,
            recordItem,
            "cropped",
            "m4a"
        )
        // The inserted entry's Uri is both the write target and the value run returns on success.
        val croppedUri = exporter.insertMusicEntry(croppedFileName) ?: return null

        // Any exception while opening the record's file becomes null here instead of propagating.
        val originalFd = kotlin.runCatching {
            recordItem.openFileDescriptor(app)
        }.getOrNull() ?: return null

        val openedCroppedFd = contentResolver.openFileDescriptor(croppedUri, "w") ?: return null

        // A failed trim is logged and yields null. The span is in ms; the trimmer
        // counts in µs, as MediaExtractor's sample times.
        val trimResult = runCatching {
            AudioTrimmer.trimAudio(
                originalFd, openedCroppedFd.fileDescriptor, startAt * 1000, endAt * 1000
            )
        }.onFailure {
            AppLogger.logError("RecordExporter", it)
        }

        // The output descriptor is closed whether the trim succeeded or failed, before the result
        // is checked.
        openedCroppedFd.close()

        if (trimResult.isFailure) return null

        return croppedUri
    }
}
