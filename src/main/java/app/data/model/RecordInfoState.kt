/*
 * A plain enum of seven panel states, declared PROCESSING through OPENED.
 */
package app.data.model

/** Which info panel a record's header row in the transcript list shows. */
enum class RecordInfoState {
    PROCESSING,
    TOO_LONG,
    FAILED,
    LOCKED_BIG,
    LOCKED,
    CLOSED,
    OPENED,
}
