/*
 * OkHttp authenticator that refreshes the access token once and rebuilds a request that was sent
 * with a Bearer token. The stored token is read from SecureLocalUserPrefs. ApiModule.tokenLock
 * serialises refreshes across concurrent requests, and ApiModule.doRefreshToken performs the
 * refresh. Returning null tells OkHttp not to retry and to hand the failed response to the caller.
 */
package app.di2;

import ai.telvabex.vito.data.model.Token;

import app.local.prefs.SecureLocalUserPrefs;

import java.io.IOException;
import java.util.concurrent.locks.Lock;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class AuthInterceptor implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(response, "response");
        String authorization = response.request().header("Authorization");

        // Requests without a Bearer Authorization header are not retried; the startsWith check
        // passes ignoreCase false, so it is case-sensitive.
        if (authorization == null || !StringsKt.startsWith(authorization, "Bearer", false)) {
            return null;
        }
        if (SecureLocalUserPrefs.INSTANCE.getToken() == null) {
            return null;
        }
        // This token is read before the lock is taken and is kept as the snapshot to compare
        // against the value read under the lock.
        Token token = SecureLocalUserPrefs.INSTANCE.getToken();
        Intrinsics.checkNotNull(token);
        Lock tokenLock = ApiModule.tokenLock;
        tokenLock.lock();
        Token token2;
        try {
            // The token is read again under the lock; if another thread cleared it while this one
            // waited, there is nothing to retry with.
            token2 = SecureLocalUserPrefs.INSTANCE.getToken();
            if (token2 == null) {
                return null;
            }
            // Refresh only if no other request has replaced the token in the meantime
            if (Intrinsics.areEqual(token.accessToken, token2.accessToken)) {
                Object result;
                try {
                    // A throw from the refresh is wrapped as a Result failure, and a failure
                    // becomes null below, so a failed refresh ends the retry instead of
                    // propagating the exception.
                    result = ApiModule.doRefreshToken(token.refreshToken);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                token2 = (Token) (result instanceof Result.Failure ? null : result);
            }
        } finally {
            // The unlock sits in finally so that a throw while holding the lock does not leave
            // other requests blocked on it.
            tokenLock.unlock();
        }
        if (token2 == null) {
            return null;
        }
        Request request = response.request();
        String accessToken = token2.accessToken;
        Request.Builder builder = request.newBuilder();
        // Common headers go on before Authorization, and header() replaces any existing value, so
        // the copied request ends up carrying the fresh Bearer value.
        ApiModule.addCommonHeaders(builder);
        builder.header("Authorization", "Bearer " + accessToken);
        return builder.build();
    }
}
