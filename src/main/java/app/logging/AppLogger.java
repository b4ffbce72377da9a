/*
 * Process-wide logging facade reached through INSTANCE or DEFAULT, which are the same object.
 * Every level call forwards to the static delegate, so swapping delegate reroutes all logging at
 * once. The helper methods either map onto the level methods with a null message or pass this
 * logger to functions in AppExtensionsKt.
 */
package app.logging;

import app.auth.AppExtensionsKt;

public final class AppLogger implements Logger2 {

    public static final AppLogger INSTANCE = new AppLogger();

    public static final AppLogger DEFAULT = INSTANCE;

    /**
     * Mutable and shared by every caller. It starts as SystemOutLogger.INSTANCE until code assigns
     * another Logger2, such as an AndroidLogger or a CompositeLogger.
     */
    public static Logger2 delegate = SystemOutLogger.INSTANCE;

    public void logDetailed(String tag, String message, Throwable throwable) {
        AppExtensionsKt.logDetailed(this, tag, message, throwable);
    }

    public void logError(String tag, Throwable throwable) {
        // The message is null, so only the throwable carries detail to the delegate.
        e(tag, null, throwable);
    }

    public void logFull(String tag, String message, Throwable throwable) {
        AppExtensionsKt.logFull(this, tag, message, throwable);
    }

    public void logMessage(String tag, String message, Throwable throwable) {
        // The throwable argument is not passed on; only tag and message reach logMessage.
        AppExtensionsKt.logMessage(this, tag, message);
    }

    public void logThrowable(String tag, String message, Throwable throwable) {
        AppExtensionsKt.logThrowable(this, tag, message, throwable);
    }

    /** Reports an unexpected state at error level. */
    public void report(String tag, Throwable throwable) {
        logError(tag, throwable);
    }

    /** A warning tagged with the class name of [owner]. */
    public void w(Object owner, Throwable throwable) {
        // The tag comes from the runtime class, so a subclass instance is tagged with the subclass
        // name, not the declared type.
        w(owner.getClass().getSimpleName(), null, throwable);
    }

    public void logWarning(String tag, Throwable throwable) {
        w(tag, null, throwable);
    }

    @Override
    public void d(String tag, String message, Throwable throwable) {
        delegate.d(tag, message, throwable);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        delegate.e(tag, message, throwable);
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        delegate.i(tag, message, throwable);
    }

    @Override
    public void v(String tag, String message, Throwable throwable) {
        delegate.v(tag, message, throwable);
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        delegate.w(tag, message, throwable);
    }
}
