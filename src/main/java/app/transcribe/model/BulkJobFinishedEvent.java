/*
 * Carries one BulkTranscibeFinishedResponse as an immutable event; the constructor rejects a null
 * result before storing it.
 */
package app.transcribe.model;

import ai.telvabex.vito.api.model.BulkTranscibeFinishedResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BulkJobFinishedEvent {
    public final BulkTranscibeFinishedResponse result;

    public BulkJobFinishedEvent(BulkTranscibeFinishedResponse result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }
}
