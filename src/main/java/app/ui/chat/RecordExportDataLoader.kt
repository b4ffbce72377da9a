package app.ui.chat

import ai.telvabex.vito.data.model.Dialog

class RecordExportDataLoader(private val viewModel: RecordListViewModel, private val records: List<RecordListViewModel.RecordItem.RecordEntry>) {

    // Any failure while loading yields an empty export.
    suspend fun load(): List<RecordListViewModel.ExportData> {
        return runCatching {
            val exportData = arrayListOf<RecordListViewModel.ExportData>()
            // Records are exported oldest first; a null date sorts before any non-null date, since
            // compareValues orders null as least.
            records.sortedWith(RecordDateComparator()).forEach {
                val record = it.item.record
                val recordExportData = RecordListViewModel.ExportData.RecordExportData(record.date, record.title, record.duration)

                val transcripts = viewModel.transRepo.loadTranscripts(viewModel.recordId, record.id)
                val dialogExportDatas = arrayListOf<RecordListViewModel.ExportData.DialogExportData>()
                transcripts.forEach { transcript ->
                    val dialogs = transcript.dialogs
                    // Dialogs keep transcript order, and each transcript's dialogs follow the
                    // previous transcript's, all under the one record header.
                    val dialogExportData = dialogs.map { RecordListViewModel.ExportData.DialogExportData(Dialog.Speaker.from(it.speaker), it.text) }
                    dialogExportDatas.addAll(dialogExportData)
                }

                // A record without dialogs is followed by an empty marker.
                val result = if (dialogExportDatas.isEmpty()) {
                     listOf(recordExportData, RecordListViewModel.ExportData.EmptyExportData)
                } else {
                    listOf(recordExportData) + dialogExportDatas
                }

                exportData.addAll(result)
            }
            // The list alternates a record header with either its dialogs or one empty marker, so
            // it is never empty unless records is empty or loading failed.
            exportData
        }.getOrDefault(emptyList())
    }

    class RecordDateComparator : Comparator<RecordListViewModel.RecordItem.RecordEntry> {
        override fun compare(o1: RecordListViewModel.RecordItem.RecordEntry, o2: RecordListViewModel.RecordItem.RecordEntry): Int = compareValues(o1.item.record.date, o2.item.record.date)
    }

}
