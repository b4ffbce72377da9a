/*
 * Fixed code D0001 with a constant message; DbCommitException carries D0002.
 */
package app.api.error;

public final class DbException extends ai.telvabex.vito.api.ApiException {
    public DbException() {
        super("D0001", "일반적인 DB 오류");
    }
}
