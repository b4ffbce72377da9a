/*
 * tus client that prepares each upload connection in two steps. It replaces its custom headers
 * with the app User-Agent and a Bearer token read from SecureLocalUserPrefs. For HTTPS connections
 * it also installs the socket factory from SslCertUtil.
 */
package app.di2;

import ai.telvabex.vito.App;
import ai.telvabex.vito.data.model.Token;
import app.auth.AppInfo;
import app.local.prefs.SecureLocalUserPrefs;
import app.logging.SslCertUtil;

import java.net.HttpURLConnection;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import io.tus.java.client.TusClient;

public final class TokenHttpConfig extends TusClient {
    @Override // io.tus.java.client.TusClient
    public void prepareConnection(HttpURLConnection httpURLConnection) {
        Intrinsics.checkNotNullParameter(httpURLConnection, "connection");
        Pair[] headers = new Pair[2];
        Objects.requireNonNull(AppInfo.Companion);
        String userAgent = AppInfo.userAgent;
        headers[0] = new Pair<>("User-Agent", userAgent);
        StringBuilder authorization = new StringBuilder("Bearer ");
        // The token is read on every connection rather than once, so a token stored after the
        // client was built is used by later requests.
        Token token = SecureLocalUserPrefs.INSTANCE.getToken();
        String authorizationValue = authorization.append(token != null ? token.accessToken : null).toString();
        headers[1] = new Pair<>("Authorization", authorizationValue);
        setHeaders(MapsKt.mapOf(headers));
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) (httpURLConnection instanceof HttpsURLConnection
                ? httpURLConnection : null);
        if (httpsURLConnection != null) {
            httpsURLConnection.setSSLSocketFactory(SslCertUtil.INSTANCE.getSocketFactory(App.Companion.getInstance()));
        }
        // The base prepareConnection runs last because it is the step that copies the headers set
        // above onto the connection.
        super.prepareConnection(httpURLConnection);
    }
}
