package app.di2;

import ai.telvabex.vito.App;
import ai.telvabex.vito.data.model.Token;
import app.auth.AppInfo;
import app.local.prefs.SecureLocalUserPrefs;
import app.logging.SslCertUtil;

import java.net.HttpURLConnection;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sets User-Agent and bearer headers and the app socket factory on every connection before the
 * base class prepares it.
 */
public final class TokenHttpConfig extends g0.b.b.a.d {
    @Override // g0.b.b.a.d
    public void a(HttpURLConnection httpURLConnection) {
        h0.w.c.k.e(httpURLConnection, "connection");
        h0.g[] headers = new h0.g[2];
        Objects.requireNonNull(AppInfo.Companion);
        String userAgent = AppInfo.userAgent;
        headers[0] = new h0.g<>("User-Agent", userAgent);
        StringBuilder authorization = e0.c.c.a.a.y("Bearer ");
        Token token = SecureLocalUserPrefs.INSTANCE.getToken();
        // With no stored token the header value becomes the text "Bearer null".
        String authorizationValue = authorization.append(token != null ? token.accessToken : null).toString();
        headers[1] = new h0.g<>("Authorization", authorizationValue);
        this.d_3 = h0.q.l.H(headers);
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) (httpURLConnection instanceof HttpsURLConnection
                ? httpURLConnection : null);
        if (httpsURLConnection != null) {
            httpsURLConnection.setSSLSocketFactory(SslCertUtil.getSocketFactory(App.Companion.getInstance()));
        }
        // Headers are set first so the base class applies them to this connection.
        super.a(httpURLConnection);
    }
}
