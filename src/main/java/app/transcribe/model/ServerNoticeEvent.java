/*
 * Immutable event holding one text string, stored as given without a null check.
 */
package app.transcribe.model;

public final class ServerNoticeEvent {
    public final String text;
    public ServerNoticeEvent(String str) { this.text = str; }
}
