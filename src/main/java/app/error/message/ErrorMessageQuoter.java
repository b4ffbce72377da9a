/*
 * A Kotlin one-argument function that casts its argument to Throwable and returns its message in
 * double quotes, so timeout becomes "timeout" and a null message gives the quoted text null.
 */
package app.error.message;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageQuoter extends Lambda implements Function1 {
    public static final ErrorMessageQuoter INSTANCE = new ErrorMessageQuoter();

    @Override
    public Object invoke(Object o) {
        Throwable error = (Throwable) o;
        return "\"" + error.getMessage() + "\"";
    }

    public ErrorMessageQuoter() {
        super(1);
    }
}
