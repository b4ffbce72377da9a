/*
 * Wraps a TranscribeFinishedEvent without a null check and prints it after a fixed label.
 */
package app.transcribe.model;

public final class TranscribeDoneEvent {
    public final TranscribeFinishedEvent transcribeDone;

    public TranscribeDoneEvent(TranscribeFinishedEvent transcribeDone) {
        this.transcribeDone = transcribeDone;
    }

    @Override
    public String toString() {
        // A null event appends as the text null, so toString does not throw.
        StringBuilder s = new StringBuilder("transcribeDone = ");
        s.append(this.transcribeDone);
        return s.toString();
    }
}
