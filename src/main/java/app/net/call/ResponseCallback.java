package app.net.call;

import h0.w.c.k;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import z.a.x;

public final class ResponseCallback implements Callback {
    public final x continuation;

    public ResponseCallback(x continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResponse(Call call, Response response) {
        k.f(call, "call");
        k.f(response, "response");
        // Every response is passed on unchanged, error statuses included; only transport failures
        // go through onFailure.
        this.continuation.s(response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        k.f(call, "call");
        k.f(t, "t");
        this.continuation.r(t);
    }
}
