package app.ui.chat

import ai.telvabex.vito.data.model.Record
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.arch.core.util.Function
import androidx.paging.PagingData
import androidx.paging.flatMap
import app.auth.toRecordDateDividerString
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TranscriptListViewModel {
    inner class DataItemsFunction : Function<PagingData<LoadedRecord>, PagingData<DialogItem>> {
        override fun apply(pagingData: PagingData<LoadedRecord>): PagingData<DialogItem> =
            pagingData.flatMap { loadedRecord -> DataItemsTransform().invoke(loadedRecord) }
    }

    inner class DataItemsTransform {
        suspend operator fun invoke(initialLoadedRecord: LoadedRecord): List<DialogItem> {
            val visibleRecordsWithCloudStatus = groupedRecords.value.orEmpty()
            val editSession = transcriptEditViewModel.value

            val visibleRecords = visibleRecordsWithCloudStatus.map { it.record }
            // A record missing from the grouped list produces no items at all, not even a footer.
            val matchedRecordWithStatus =
                visibleRecordsWithCloudStatus.find { it.record.id == initialLoadedRecord.record.id }
                    ?: return emptyList()

            // A record counts as empty only when its first transcript has no words, id 0 and
            // duration 0. A record with no transcripts at all is not counted as empty.
            val isEmptyTranscript =
                initialLoadedRecord.transcripts.isNotEmpty()
                    && initialLoadedRecord.transcripts[0].let {
                        it.words.isEmpty() && it.id() == 0 && it.duration == 0
                    }

            // If the record is first (index 0) or not found (-1), this stays null, so a date
            // divider is always shown for it.
            val previousCreatedAtString =
                visibleRecords.indexOf(initialLoadedRecord.record)
                    .takeIf { it > 0 }
                    ?.let { visibleRecords[it - 1].createdAt }
                    ?.toRecordDateDividerString()

            val createdAtString = initialLoadedRecord.record.createdAt.
                toRecordDateDividerString()

            // A divider appears only when this record's date string differs from the previous
            // visible record's date string.
            val dateDividerItem =
                if (previousCreatedAtString == createdAtString) {
                    null
                } else {
                    DialogItem.DateDividerItem(
                        initialLoadedRecord.record.createdAt,
                        initialLoadedRecord.record,
                    )
                }

            // With an edit session open, edits are applied and transcripts mapped to null are
            // dropped. TranscriptGroup below still gets the unedited list.
            val transcripts = editSession?.let {
                initialLoadedRecord.transcripts.mapNotNull { transcript ->
                    it.applyEdit(transcript)
                }
            } ?: initialLoadedRecord.transcripts

            // Example: transcript ids 10, 25, 40 and skipCount 60 give timestamps 25, 40, 60. The
            // list has one entry per transcript, so zip keeps every transcript.
            val recordTimestamps = transcripts.drop(1).map { it.id() }

            // Each transcript gets the next transcript's value; the last one gets the record's.
            val tsMap: List<Int> =
                recordTimestamps + initialLoadedRecord.record.skipCount.toInt()

            // Pending records, records with a positive durationMillis and empty placeholders get
            // no bubbles. Each remaining transcript gets one bubble per word index.
            val bubbleItems =
                if (isEmptyTranscript || initialLoadedRecord.record.isPending
                    || initialLoadedRecord.record.durationMillis > 0L) {
                    emptyList()
                } else {
                    transcripts.zip(tsMap).flatMap { (transcript, timestamp) ->
                        transcript.words.indices.map { index ->
                            DialogItem.BubbleItem(
                                transcript = transcript,
                                bubbleIndex = index,
                                editAtMillis = timestamp,
                            )
                        }
                    }
                }

            // The rating footer needs a COMPLETE status and at least one bubble.
            val ratingFooterItem =
                if (initialLoadedRecord.record.status == Record.Status.COMPLETE && bubbleItems.isNotEmpty()) {
                    DialogItem.RatingFooterItem(initialLoadedRecord.record)
                } else {
                    null
                }

            // The order is fixed: divider, group, bubbles, rating, then a record footer that is
            // always present.
            return listOfNotNull(
                dateDividerItem,
                DialogItem.TranscriptGroup(
                    matchedRecordWithStatus,
                    initialLoadedRecord,
                    initialLoadedRecord.transcripts.isNotEmpty(),
                    isEmptyTranscript,
                )
            ) + bubbleItems + listOfNotNull(ratingFooterItem) +
                DialogItem.RecordFooterItem(initialLoadedRecord.record)
        }
    }

    class NonEmptyRecordsFilter : Function<List<Record>, List<Record>> {
        override fun apply(records: List<Record>): List<Record> =
            records.filter { it.durationMillis > 0L }
    }

    class PartnerProfileImageFunction {
        suspend operator fun invoke(bitmap: Bitmap, mosaic: Boolean?) =
            if (mosaic != true) {
                bitmap
            } else {
                // The per-cell drawing runs on the Default dispatcher, off the caller's thread.
                withContext(Dispatchers.Default) {
                    MosaicBitmapTransform(bitmap).toMosaic()
                }
            }
    }

    class MosaicBitmapTransform(private val sourceBitmap: Bitmap) {
        fun toMosaic(): Bitmap {
            val unit = 20
            val outputBitmap =
                Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(outputBitmap)

            // Example: a 45×30 bitmap gives 3×2 cells. The last column is 5 px wide and the last
            // row 10 px tall.
            val horizontalSize = ceil(sourceBitmap.width.toFloat() / unit).toInt()
            val verticalSize = ceil(sourceBitmap.height.toFloat() / unit).toInt()

            val paint = Paint().apply {
                isAntiAlias = true
            }
            for (i in 0 until horizontalSize) for (j in 0 until verticalSize) {
                val rect = Rect(
                    /* left = */ i * unit,
                    /* top = */ j * unit,
                    /* right = */ min(sourceBitmap.width, i * unit + unit),
                    /* bottom = */ min(sourceBitmap.height, j * unit + unit),
                )
                // Each cell is filled with its top-left pixel's color. That pixel is always in
                // bounds because i*unit < width and j*unit < height.
                paint.color = sourceBitmap.getPixel(i * unit, j * unit)
                canvas.drawRect(rect, paint)
            }
            canvas.save()

            return outputBitmap
        }
    }

    /**
     * This uses the same durationMillis > 0 test as NonEmptyRecordsFilter, so the count matches
     * that filter's output size.
     */
    object NonEmptyRecordCounter : (List<Record>) -> Int {
        override fun invoke(visibleRecords: List<Record>) =
            visibleRecords.count { it.durationMillis > 0L }
    }
}
