/*
 * Immutable event carrying a single boolean network flag, set once at construction.
 */
package app.transcribe.model;

public final class NetworkStateEvent {
    public final boolean value;

    public NetworkStateEvent(boolean value) {
        this.value = value;
    }
}
