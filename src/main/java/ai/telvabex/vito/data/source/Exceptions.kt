/*
 * Declares the exceptions the data layer throws. Most carry the failing values as properties, so a
 * catcher can read them without parsing the message. UserException is open and both user cases
 * extend it, so one catch for UserException covers both. ScanFailedRecordsException builds its
 * message from every error: two failures read "scan failed for 2 records: e1, e2".
 */
package ai.telvabex.vito.data.source

import java.util.Date

/** A state the data should never be in (local and server disagree, sizes differ, ...). */
class AbnormalStateException(message: String) : Exception(message)

/** The server answered with an internal error. */
class ApiInternalErrorException(message: String) : Exception(message)

/** Something is wrong with the signed-in user; the user info is refreshed on this. */
open class UserException(message: String? = null) : Exception(message)

/** No user is stored on this device. */
class LocalUserNotFoundException : UserException("local user not found")

/** The stored user is not a valid server user (id 0). */
class InvalidUserException : UserException("invalid user")

/** Opening the records costs more coins than the user has. */
class NotEnoughLocalBudgetException(val required: Int, val available: Int) :
    Exception("not enough coins: required=$required, available=$available")

/** A phone number could not be turned into E.164 form. */
class E164ConvertException(message: String? = null) : Exception(message)

/** A phone number too short to match a partner. */
class TooShortPhoneNumberException(message: String? = null) : Exception(message)

/** A record file's date lies outside what a recording can have. */
class InvalidRecordDateException(val date: Date?) : Exception("invalid record date: $date")

/** A record file's date could not be read. */
class RecordDateParsingException(val date: String?, val source: String, cause: Throwable) :
    Exception("cannot parse record date '$date' from $source", cause)

/** A contact name matches several partner numbers. */
class PartnerNumberMatchingException(val name: String, val candidates: List<*>) :
    Exception("several numbers for '$name': ${candidates.size}")

/**
 * Carries only a message, so the message alone must say which partner has no number.
 */
class PartnerWithoutNumberException(message: String) : Exception(message)

/**
 * Carries only a message, with no values attached, so the message must say where it was raised.
 */
class ReachedUnreachableCodeException(message: String) : Exception(message)

/** Files the scan could not turn into records, each with its error. */
class ScanFailedRecordsException(val failed: List<Pair<*, Throwable>>) :
    Exception("scan failed for ${failed.size} records: " + failed.joinToString { it.second.toString() })

/** Files the scan turned into records with some errors. */
class ScanPartialFailedRecordsException(val failed: List<Pair<*, List<Throwable>>>) :
    Exception("scan partly failed for ${failed.size} records")

/** Files whose title could not be parsed. */
class TitleParsingFailedRecordsException(val titles: List<String>) :
    Exception("title parsing failed: " + titles.joinToString())

/**
 * An upload failure with only a message. Unlike the scan exceptions, it carries no list of failed
 * items.
 */
class UploadException(message: String) : Exception(message)
