/*
 * Resumes a suspended coroutine from a Retrofit callback with the decoded body only. A successful
 * response yields its body, an unsuccessful one becomes an HttpException failure, and a transport
 * failure passes its Throwable on as the failure.
 */
package app.net.call;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeCallback implements Callback {
    public final CancellableContinuation continuation;

    public ResumeCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        if (response.isSuccessful()) {
            CancellableContinuation cont = this.continuation;
            Object t = response.body();
            // A successful response whose body is null, such as a 204, throws a
            // NullPointerException here, and this call does not resume the continuation.
            if (t != null) {
                cont.resumeWith(t);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // HttpException keeps the Response, so the caller can still read its status code.
            this.continuation.resumeWith(ResultKt.createFailure(new HttpException(response)));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        this.continuation.resumeWith(ResultKt.createFailure(t));
    }
}
