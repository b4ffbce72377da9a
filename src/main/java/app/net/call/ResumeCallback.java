package app.net.call;

import h0.w.c.k;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import z.a.x;

public final class ResumeCallback implements Callback {
    public final x continuation;

    public ResumeCallback(x continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResponse(Call call, Response response) {
        k.f(call, "call");
        k.f(response, "response");
        if (response.isSuccessful()) {
            x cont = this.continuation;
            Object t = response.body();
            // A successful response with a null body ends in a NullPointerException instead of
            // resuming.
            if (t != null) {
                cont.s(t);
            } else {
                k.k();
                throw null;
            }
        } else {
            // A status outside 200–299 reaches the continuation as an HttpException that carries
            // the response.
            this.continuation.r(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        k.f(call, "call");
        k.f(t, "t");
        this.continuation.r(t);
    }
}
