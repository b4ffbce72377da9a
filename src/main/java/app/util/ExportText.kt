/*
 * Turns a list of chat export items into plain text, one line per item. A call record becomes its
 * time, a direction label and its duration. A dialog line becomes a speaker name, a colon and the
 * message. An empty item becomes a fixed placeholder line. Every line ends in a newline, so an
 * empty list gives an empty string.
 */
package app.util

import ai.telvabex.vito.App
import android.content.Context
import app.auth.formatDuration
import app.auth.toTimeString
import app.ui.chat.RecordsViewModel.ExportData
import com.mingchuangyi.sujibao.R

fun List<ExportData>.makeExportText(context: Context, partnerName: String?): String {
    val builder = StringBuffer()
    forEach { exportData ->
        when (exportData) {
            is ExportData.RecordExportData -> {
                // Types 1 and 2 pick the incoming and outgoing labels. Any other type gives an
                // empty label, so the line shows two spaces between the time and the duration.
                builder.append(exportData.recDate.toTimeString()).append(' ').append(
                        when (exportData.type) {
                            1 -> App.instance.getString(R.string.call_incoming)
                            2 -> App.instance.getString(R.string.call_outgoing)
                            else -> ""
                        }
                ).append(' ').append(exportData.duration.formatDuration()).append('\n')
            }
            is ExportData.DialogExportData -> {
                // Labels follow the enum's ordinal, so reordering the speaker enum changes who is
                // named.
                val name = when (exportData.speaker.ordinal) {
                    0 -> context.getString(R.string.me)
                    // Falls back to the generic partner label when no name is given.
                    1 -> partnerName ?: context.getString(R.string.partner)
                    2 -> "ARS"
                    else -> "Unknown"
                }
                builder.append(name).append(": ").append(exportData.message).append('\n')
            }
            is ExportData.EmptyExportData -> {
                builder.append("(내용없음)\n")
            }
        }
    }
    return builder.toString()
}
