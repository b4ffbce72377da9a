/*
 * Declares a single callback that reports whether an operation succeeded as a boolean.
 */
package e0.l.b.callback;

/**
 * A generic interface for callbacks
 */
public interface ResultCallback {
    void onResult(boolean status);
}
