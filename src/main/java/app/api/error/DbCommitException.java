/*
 * Fixed code D0002, next to DbException's D0001; it takes no arguments.
 */
package app.api.error;

public final class DbCommitException extends ai.telvabex.vito.api.ApiException {
    public DbCommitException() {
        super("D0002", "DB Commit 실패");
    }
}
