/*
 * Links coroutine cancellation to Retrofit. It is invoked with the completion cause and cancels
 * the wrapped Call only when the continuation ended by cancellation; normal completion leaves the
 * call alone.
 */
package app.net.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;

import kotlinx.coroutines.CancellableContinuation;

public final class CancelCallHandler extends Lambda implements Function1 {
    public final CancellableContinuation continuation;
    public final Call call;

    public CancelCallHandler(CancellableContinuation continuation, Call call) {
        super(1);
        this.continuation = continuation;
        this.call = call;
    }

    @Override
    public Object invoke(Object o) {
        Throwable it = (Throwable) o;
        if (continuation.isCancelled()) {
            call.cancel();
        }
        return Unit.INSTANCE;
    }
}
