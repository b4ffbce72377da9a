/*
 * Immutable record of one transcription run: start and end stamps, a done flag and an elapsed time
 * in milliseconds.
 */
package app.transcribe.model;

public final class TranscribeFinishedEvent {
    public final long startedAt;
    public final long endedAt;
    /**
     * elapsedMs is stored as given and is not computed from startedAt and endedAt.
     */
    public final boolean isDone; public final long elapsedMs;

    public TranscribeFinishedEvent(long startedAt, long endedAt, boolean isDone, long elapsedMs) {
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.isDone = isDone;
        this.elapsedMs = elapsedMs;
    }
}
