package app.transcribe.model;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageEvent {
    public final String message;

    /**
     * The message goes through Intrinsics.checkNotNullParameter, then is stored unchanged.
     */
    public ErrorMessageEvent(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }
}
