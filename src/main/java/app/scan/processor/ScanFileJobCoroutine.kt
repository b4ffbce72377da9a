/*
 * Runs buildRecord for one record and collects failures instead of throwing them. A thrown error
 * is stored with its record and null is returned. If the shared text list holds throwables
 * afterwards, the record is paired with them in connectedRecording.
 */
package app.scan.processor

import app.scan.processor.ScanFileProcessor.ScanRecord
import app.scan.processor.ScanFileProcessor.ScanSession

class ScanFileJobCoroutine(private val processor: ScanFileProcessor,
    private val record: ScanRecord,
    private val session: ScanSession,
    private val text: MutableList<Throwable>,
    private val errors: MutableList<Pair<ScanRecord, Throwable>>,
    private val connectedRecording: MutableList<Pair<ScanRecord, List<Throwable>>>) {
    suspend fun invokeSuspend(): ScanRecord? {
        val newRecord = try {
            processor.buildRecord(session, record, text)
        } catch (t: Throwable) {
            errors.plusAssign(record to t)
            null
        }
        // This check also runs after a throw, so one record can appear in both errors and
        // connectedRecording.
        if (text.isNotEmpty()) {
            connectedRecording.plusAssign(record to text)
        }
        return newRecord
    }
}
