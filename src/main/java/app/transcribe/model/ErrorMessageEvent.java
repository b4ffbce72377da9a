package app.transcribe.model;

import h0.w.c.Intrinsics;

public final class ErrorMessageEvent {
    public final String message;

    /**
     * The message goes through Intrinsics.e, then is stored unchanged.
     */
    public ErrorMessageEvent(String message) {
        Intrinsics.e(message, "message");
        this.message = message;
    }
}
