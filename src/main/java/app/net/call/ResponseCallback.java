/*
 * Resumes a suspended coroutine with the outcome of a Retrofit call. Any response, successful or
 * not, resumes it with the raw Response, and a transport failure resumes it with the Throwable
 * wrapped as a failure result.
 */
package app.net.call;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlinx.coroutines.CancellableContinuation;

public final class ResponseCallback implements Callback {
    public final CancellableContinuation continuation;

    public ResponseCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // HTTP error codes are not turned into exceptions here, so the caller must inspect the
        // Response itself.
        this.continuation.resumeWith(response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        this.continuation.resumeWith(ResultKt.createFailure(t));
    }
}
