/*
 * Lists three app lifecycle states: background, just returned to foreground, foreground.
 */
package app.auth;

public enum AppLifecycleState {

    BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND;
}
