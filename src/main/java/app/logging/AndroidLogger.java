package app.logging;

import android.util.Log;

public final class AndroidLogger implements Logger2 {

    @Override
    public void d(String tag, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("D");
        builder.append('/');
        builder.append(tag);
        String fullTag = builder.toString();
        if (fullTag == null) {
            fullTag = "";
        }
        if (message == null) {
            message = "null";
        }
        if (e0.m.b.d.c) {
            Log.d(fullTag, message);
        }
        e0.m.b.f.t0.c("D", fullTag, message);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("E");
        builder.append('/');
        builder.append(tag);
        String fullTag = builder.toString();
        if (fullTag == null) {
            fullTag = "";
        }
        if (message == null) {
            message = "null";
        }
        if (e0.m.b.d.c) {
            Log.e(fullTag, message);
        }
        e0.m.b.f.t0.c("E", fullTag, message);
        if (throwable != null) {
            e0.l.c.f.a.X1(throwable);
        }
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("I");
        builder.append('/');
        builder.append(tag);
        String fullTag = builder.toString();
        if (fullTag == null) {
            fullTag = "";
        }
        if (message == null) {
            message = "null";
        }
        if (e0.m.b.d.c) {
            Log.i(fullTag, message);
        }
        e0.m.b.f.t0.c("I", fullTag, message);
    }

    @Override
    public void v(String tag, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("V");
        builder.append('/');
        builder.append(tag);
        String fullTag = builder.toString();
        if (fullTag == null) {
            fullTag = "";
        }
        if (message == null) {
            message = "null";
        }
        if (e0.m.b.d.c) {
            Log.v(fullTag, message);
        }
        e0.m.b.f.t0.c("V", fullTag, message);
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("W");
        builder.append('/');
        builder.append(tag);
        String fullTag = builder.toString();
        if (fullTag == null) {
            fullTag = "";
        }
        if (message == null) {
            message = "null";
        }
        if (e0.m.b.d.c) {
            Log.w(fullTag, message);
        }
        e0.m.b.f.t0.c("W", fullTag, message);
        if (throwable != null) {
            e0.l.c.f.a.X1(throwable);
        }
    }
}
