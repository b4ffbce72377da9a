package app.event

/** Posted on the default EventBus with a message for the user while the app is in front. */
data class ErrorEvent2(val message: String)
