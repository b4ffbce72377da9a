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

/**
 * Adds common headers and, unless the method is exempt, a bearer token, refreshing an expired
 * token under a shared lock.
 */
public final class AuthInterceptor2 implements i0.w {
    @Override // i0.w
    public i0.f0_2 a(i0.w.a chain) throws IOException {
        h0.w.c.k.e(chain, "chain");
        i0.k0.f.g realChain = (i0.k0.f.g) chain;
        i0.c0 request = realChain.f;
        Objects.requireNonNull(request);
        h0.w.c.k.f(l0.p.class, "type");
        l0.p invocation = (l0.p) l0.p.class.cast(request.f_3.get(l0.p.class));
        AuthExempt authExempt = null;
        Method method;
        AuthExemptMethod authExemptMethod;
        if (invocation != null && (method = invocation.a) != null) {
            authExemptMethod = method.getAnnotation(AuthExemptMethod.class);
        } else {
            authExemptMethod = null;
        }
        if (invocation != null) {
            Method invokedMethod = invocation.a;
            if (invokedMethod != null) {
                authExempt = invokedMethod.getAnnotation(AuthExempt.class);
            }
        }
        // Exempt calls get a one-minute timeout on the chain used to proceed.
        if (authExempt != null) {
            chain = realChain.f(1, TimeUnit.MINUTES);
        }
        Object result;
        try {
            i0.c0.a builder = new i0.c0.a(request);
            ApiModule.addCommonHeaders(builder);
            // Only methods without AuthExemptMethod need a token; a missing token fails the
            // request before it is sent.
            if (authExemptMethod == null) {
                SecureLocalUserPrefs secureLocalUserPrefs = SecureLocalUserPrefs.INSTANCE;
                Token token = secureLocalUserPrefs.getToken();
                if (token == null) {
                    throw new IoFailureException("인증 API인데 토큰이 없음");
                }
                // Expired when issue time plus lifetime is not after now, e.g. issued 1000,
                // lifetime 500, now 1500 gives 0 and counts as expired.
                if (token.issuedAt + token.expiresIn - System.currentTimeMillis() <= 0L) {
                    // The lock makes concurrent requests with an expired token refresh once; later
                    // waiters reread the stored token and reuse a newer one.
                    Lock tokenLock = ApiModule.tokenLock;
                    tokenLock.lock();
                    try {
                        Token latestToken = secureLocalUserPrefs.getToken();
                        // A cleared token after waiting means another request's refresh failed, so
                        // this one fails rather than refreshing again.
                        if (latestToken == null) {
                            throw new IoFailureException("다른 요청이 토큰갱신에 실패함");
                        }
                        // Refresh only when no other request has already replaced the expired token
                        token = h0.w.c.k.a(token.accessToken, latestToken.accessToken)
                                ? ApiModule.refreshToken(token.refreshToken)
                                : latestToken;
                    } finally {
                        tokenLock.unlock();
                    }
                }
                String authorization = "Bearer " + token.accessToken;
                h0.w.c.k.f("Authorization", "name");
                h0.w.c.k.f(authorization, "value");
                builder.c.a("Authorization", authorization);
            }
            result = builder.a();
        } catch (Throwable th) {
            result = e0.l.c.f.a.x0(th);
        }
        // Proceed only when building succeeded; the failure wrapper is passed straight to the
        // rethrow.
        if (!(result instanceof h0.h.a)) {
            i0.c0 authorizedRequest = (i0.c0) result;
            result = ((i0.k0.f.g) chain).d(authorizedRequest);
        }
        e0.l.c.f.a.K2(result);
        return (i0.f0_2) result;
    }
}
