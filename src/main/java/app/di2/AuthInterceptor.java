package app.di2;

import ai.telvabex.vito.data.model.Token;

import app.local.prefs.SecureLocalUserPrefs;

import java.util.concurrent.locks.Lock;

/**
 * Runs on an authentication failure. It returns a retry request with a new bearer token, or null
 * to give up.
 */
public final class AuthInterceptor implements i0.c_2 {
    @Override
    public i0.c0 a(i0.i0_2 route, i0.f0_2 response) {
        h0.w.c.k.e(response, "response");
        String authorization = response.a_4.b("Authorization");

        // Only requests that were sent with a Bearer header get a retry; others, and cases with no
        // stored token, fail at once.
        if (authorization == null || !h0.c0.j.D(authorization, "Bearer", false, 2)) {
            return null;
        }
        if (SecureLocalUserPrefs.INSTANCE.getToken2() == null) {
            return null;
        }
        // The token is read before the lock so it can be compared with the value read inside the
        // lock.
        Token token = SecureLocalUserPrefs.INSTANCE.getToken2();
        h0.w.c.k.c(token);
        Lock tokenLock = ApiModule.tokenLock;
        tokenLock.lock();
        Token token2;
        try {
            token2 = SecureLocalUserPrefs.INSTANCE.getToken2();
            if (token2 == null) {
                return null;
            }
            // Refresh only if no other request has replaced the token in the meantime
            if (h0.w.c.k.a(token.accessToken, token2.accessToken)) {
                Object result;
                try {
                    result = ApiModule.refreshToken(token.refreshToken);
                } catch (Throwable e) {
                    // A failure is wrapped, not thrown; a wrapped failure becomes a null token
                    // below, and so no retry.
                    result = e0.l.c.f.a.x0(e);
                }
                token2 = (Token) (result instanceof h0.h.a ? null : result);
            }
        } finally {
            tokenLock.unlock();
        }
        // Gives up when there is no token, so the same request is not retried forever.
        if (token2 == null) {
            return null;
        }
        i0.c0 request = response.a_4;
        String accessToken = token2.accessToken;
        i0.c0.a builder = new i0.c0.a(request);
        // The common headers go on before Authorization, so this token is the value finally set.
        ApiModule.addCommonHeaders(builder);
        builder.b("Authorization", "Bearer " + accessToken);
        return builder.a();
    }
}
