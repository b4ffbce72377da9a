/*
 * OkHttp interceptor that adds the shared headers to each request. Unless the Retrofit method
 * carries AuthExemptMethod, it also adds a Bearer Authorization header taken from the stored
 * token. An expired token is refreshed while ApiModule.tokenLock is held, so concurrent requests
 * share one refresh. Methods marked AuthExempt get a one-minute connect timeout. Errors while
 * building the request are collected into a Result and rethrown before returning, while errors
 * from proceeding pass straight through.
 */
package app.di2;

import ai.telvabex.vito.data.model.Token;
import app.api.error.AuthExempt;
import app.api.error.AuthExemptMethod;
import app.api.error.IoFailureException;
import app.local.prefs.SecureLocalUserPrefs;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

public final class AuthInterceptor2 implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Objects.requireNonNull(request);
        // The Invocation tag is present only for calls made through Retrofit. Without it both
        // annotations stay null, and the request is treated as needing a token.
        Invocation invocation = request.tag(Invocation.class);
        AuthExempt authExempt = null;
        Method method;
        AuthExemptMethod authExemptMethod;
        if (invocation != null && (method = invocation.method()) != null) {
            authExemptMethod = method.getAnnotation(AuthExemptMethod.class);
        } else {
            authExemptMethod = null;
        }
        if (invocation != null) {
            Method invokedMethod = invocation.method();
            if (invokedMethod != null) {
                authExempt = invokedMethod.getAnnotation(AuthExempt.class);
            }
        }
        if (authExempt != null) {
            chain = chain.withConnectTimeout(1, TimeUnit.MINUTES);
        }
        Object result;
        try {
            Request.Builder builder = request.newBuilder();
            ApiModule.addCommonHeaders(builder);
            if (authExemptMethod == null) {
                SecureLocalUserPrefs secureLocalUserPrefs = SecureLocalUserPrefs.INSTANCE;
                Token token = secureLocalUserPrefs.getToken();
                if (token == null) {
                    throw new IoFailureException("인증 API인데 토큰이 없음");
                }
                // The token counts as expired once issuedAt plus expiresIn is at or before the
                // current millisecond time. For example, a token issued at 1,000,000 with
                // expiresIn 3,600,000 is expired from 4,600,000 on.
                if (token.issuedAt + token.expiresIn - System.currentTimeMillis() <= 0L) {
                    Lock tokenLock = ApiModule.tokenLock;
                    tokenLock.lock();
                    try {
                        // Rereading the token under the lock lets a request that waited see a
                        // token another request has already refreshed, so it does not refresh
                        // again.
                        Token latestToken = secureLocalUserPrefs.getToken();
                        if (latestToken == null) {
                            throw new IoFailureException("다른 요청이 토큰갱신에 실패함");
                        }
                        // Refresh only when no other request has already replaced the expired token
                        token = Intrinsics.areEqual(token.accessToken, latestToken.accessToken)
                                ? ApiModule.doRefreshToken(token.refreshToken)
                                : latestToken;
                    } finally {
                        tokenLock.unlock();
                    }
                }
                String authorization = "Bearer " + token.accessToken;
                builder.addHeader("Authorization", authorization);
            }
            // Any throw above, including the missing-token IoFailureException, becomes a
            // Result.Failure here. throwOnFailure rethrows it below, after the lock has been
            // released.
            result = builder.build();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (!(result instanceof Result.Failure)) {
            Request authorizedRequest = (Request) result;
            result = chain.proceed(authorizedRequest);
        }
        ResultKt.throwOnFailure(result);
        return (Response) result;
    }
}
