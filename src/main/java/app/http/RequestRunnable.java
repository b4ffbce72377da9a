/*
 * Runs one HttpTask.process call with a stored context and parameter, then passes its boolean
 * result to the callback when a callback was given.
 */
package app.http;

import android.content.Context;

import e0.l.b.callback.ResultCallback;

public class RequestRunnable implements Runnable {

    public final HttpTask task;
    public final Context context;
    public final Object param;
    public final ResultCallback callback;

    public RequestRunnable(HttpTask task, Context context, Object param, ResultCallback callback) {
        this.task = task;
        this.context = context;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void run() {
        // param goes to process unchecked, so it must match the task's parameter type.
        boolean isSuccess = task.process(context, param);
        if (callback != null)
            callback.onResult(isSuccess);
    }
}
