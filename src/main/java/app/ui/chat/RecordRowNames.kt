/*
 * Read-only extensions through which the record list's row code reads binding views and row data.
 * Each returns the underlying field directly, so nothing is copied or cached.
 */
package app.ui.chat

import app.ui.binding.ItemRecordBinding
import app.ui.chat.RecordsViewModel.RecordItem.DateDivider
import app.ui.chat.RecordsViewModel.RecordItem.RecordEntry

// The record pane's row (RecordListAdapter) reads a few views and view-model fields under other
// names than the binding class and RecordsViewModel keep them.

/** The "missing file" / "transcription failed" text. */
val ItemRecordBinding.priceText get() = failText

/** The row's rounded background, tinted while its record plays. */
val ItemRecordBinding.background get() = infoWrap

/** The record with its cloud status. */
val RecordEntry.cloud get() = data

/**
 * Returns the date row's data as stored.
 */
val DateDivider.date get() = data

/** Select mode: clearSelection(true) turns it on, the exporting flag. */
val RecordsViewModel.isRecordsSelectMode get() = isExporting
