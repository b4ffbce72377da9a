/*
 * Logger2 backend that writes every level to BuglyLog, prefixing the tag with a level letter and a
 * slash, so tag "Net" at debug becomes "D/Net". Only the error and warning levels also report the
 * passed Throwable as a caught exception through CrashReport. The debug, info and verbose levels
 * drop it.
 */
package app.logging;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public final class AndroidLogger implements Logger2 {

    @Override
    public void d(String tag, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("D");
        builder.append('/');
        builder.append(tag);
        String fullTag = builder.toString();
        // The throwable is not forwarded here, so a debug call loses its stack trace.
        BuglyLog.d(fullTag, message);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("E");
        builder.append('/');
        builder.append(tag);
        String fullTag = builder.toString();
        BuglyLog.e(fullTag, message);
        // A null throwable only logs the text. A non-null one is also reported as a handled
        // exception.
        if (throwable != null) {
            CrashReport.postCatchedException(throwable);
        }
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("I");
        builder.append('/');
        builder.append(tag);
        String fullTag = builder.toString();
        BuglyLog.i(fullTag, message);
    }

    @Override
    public void v(String tag, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("V");
        builder.append('/');
        builder.append(tag);
        String fullTag = builder.toString();
        BuglyLog.v(fullTag, message);
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("W");
        builder.append('/');
        builder.append(tag);
        String fullTag = builder.toString();
        BuglyLog.w(fullTag, message);
        if (throwable != null) {
            CrashReport.postCatchedException(throwable);
        }
    }
}
