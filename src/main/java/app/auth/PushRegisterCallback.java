/*
 * Bridges the push registration callback to the suspended registerPush call in ChinaAppDelegate.
 * On success it casts the callback data to String and resumes with it as the token. On failure it
 * logs the error code and message and resumes with null, so callers see null rather than an
 * exception.
 */
package app.auth;

import app.logging.AppLogger;

import com.tencent.android.tpush.XGIOperateCallback;

import kotlinx.coroutines.CancellableContinuation;

public final class PushRegisterCallback implements XGIOperateCallback {
    public final CancellableContinuation<? super String> continuation;

    public PushRegisterCallback(CancellableContinuation<? super String> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFail(Object data, int errorCode, String msg) {
        StringBuilder message = new StringBuilder("\ub4f1\ub85d \uc2e4\ud328! \uc624\ub958\ucf54\ub4dc\uff1a");
        message.append(errorCode);
        message.append(", \uba54\uc2dc\uc9c0\uff1a");
        message.append(msg);
        AppExtensionsKt.logError(AppLogger.INSTANCE, "ChinaAppDelegate", message.toString());
        this.continuation.resumeWith(null);
    }

    @Override
    public void onSuccess(Object data, int flag) {
        // data must be a String here; any other type makes the cast throw.
        String token = (String) data;
        AppExtensionsKt.logInfo(AppLogger.INSTANCE, "ChinaAppDelegate", "\ub4f1\ub85d \uc131\uacf5! \ud1a0\ud070 = " + token);
        this.continuation.resumeWith(token);
    }
}
