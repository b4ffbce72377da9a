package app.event

/**
 * Posted on the default EventBus when the signed-in session fails or ends. sessionEnded is true
 * when the account is gone for good (logout, withdrawal), false for a failure such as a rejected
 * token; message names the cause (the exception's simple class name, "logout", ...).
 */
data class ErrorEvent(
    val sessionEnded: Boolean,
    val message: String? = null,
    val code: Int = 0,
)
