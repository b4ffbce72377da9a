/*
 * Checked IOException carrying a caller-supplied message, unlike the ApiException subclasses here.
 */
package app.api.error;

public final class IoFailureException extends java.io.IOException {
    public IoFailureException(java.lang.String msg) {
        super(msg);
    }
}
