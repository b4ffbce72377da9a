/*
 * Carries one idle notification. Equality and hashing compare the record's partner id, record id
 * and success flag.
 */
package app.event

/**
 * Posted on the default EventBus when processing of a record has come to rest; record says whose
 * record it was (partnerId) and whether it succeeded (succ). A null record names none.
 */
data class EventIdle(val record: IdleRecord?) {
    data class IdleRecord(val partnerId: Long, val recordId: Long, val succ: Boolean)
}
