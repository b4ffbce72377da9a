/*
 * Turns a list of record entries into flat export rows, with records ordered by recDate and each
 * record row followed by its dialog rows. Transcripts are loaded through the view model's
 * transRepo, using its listId and the record's id. An exception at any step discards everything
 * gathered so far, and load returns an empty list.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Dialog

class RecordExportDataLoader(private val viewModel: RecordsViewModel, private val records: List<RecordsViewModel.RecordItem.RecordEntry>) {

    // Any failure while loading yields an empty export.
    suspend fun load(): List<RecordsViewModel.ExportData> {
        return runCatching {
            val exportData = arrayListOf<RecordsViewModel.ExportData>()
            // sortedWith is stable, so records with equal recDate keep their input order.
            records.sortedWith(RecordDateComparator()).forEach {
                val record = it.data.record
                val recordExportData = RecordsViewModel.ExportData.RecordExportData(record.recDate, record.type, record.duration)

                val transcripts = viewModel.transRepo.loadTranscripts(viewModel.listId, record.id)
                val dialogExportDatas = arrayListOf<RecordsViewModel.ExportData.DialogExportData>()
                transcripts.forEach { transcript ->
                    val dialogs = transcript.dialogs
                    // Dialogs from every transcript of the record are concatenated in transcript
                    // order, then dialog order.
                    val dialogExportData = dialogs.map { RecordsViewModel.ExportData.DialogExportData(Dialog.Speaker.fromValue(it.speaker), it.text) }
                    dialogExportDatas.addAll(dialogExportData)
                }

                // A record without dialogs is followed by an empty marker.
                val result = if (dialogExportDatas.isEmpty()) {
                     listOf(recordExportData, RecordsViewModel.ExportData.EmptyExportData.INSTANCE)
                } else {
                    // For example, two transcripts with 2 and 1 dialogs give four rows: the record
                    // row, then the three dialog rows.
                    listOf(recordExportData) + dialogExportDatas
                }

                exportData.addAll(result)
            }
            exportData
        }.getOrDefault(emptyList())
    }

    class RecordDateComparator : Comparator<RecordsViewModel.RecordItem.RecordEntry> {
        /**
         * compareValues orders a null recDate before any non-null one.
         */
        override fun compare(o1: RecordsViewModel.RecordItem.RecordEntry, o2: RecordsViewModel.RecordItem.RecordEntry): Int = compareValues(o1.data.record.recDate, o2.data.record.recDate)
    }

}
