package app.scan.processor

class ScanFileJobCoroutine(private val processor: ScanRecordJobCoroutine,
    private val record: ScanRecord,
    private val session: ScanSession,
    private val text: List<AudioPatternResult>,
    private val errors: MutableList<Pair<ScanRecord, Throwable>>,
    private val connectedRecording: MutableList<Pair<ScanRecord, List<AudioPatternResult>>>) {
    suspend fun invokeSuspend(): ScanRecord? {
        val newRecord = try {
            // A build failure is recorded in errors and yields null instead of propagating.
            processor.buildRecord(session, record, text)
        } catch (t: Throwable) {
            errors.plusAssign(record to t)
            null
        }
        // The record is listed as connected whenever it has results, even if building it failed.
        if (text.isNotEmpty()) {
            connectedRecording.plusAssign(record to text)
        }
        return newRecord
    }
}
