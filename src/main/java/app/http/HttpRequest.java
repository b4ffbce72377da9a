/*
 * Describes one outgoing HTTP call: a URL, a method, a body that may be a byte array or a String,
 * a gzip flag, optional headers and a target file. A caller first opens a connection with
 * openConnection2, which applies the method, timeouts, the headers map and a GMT Date header. It
 * then calls sendBody, which uses bodyLength to decide whether anything is written and writeBody
 * to stream it. Any body that is neither byte[] nor String counts as length 0, so nothing is sent
 * for it. logRequest reports the same fields when info logging is on.
 */
package app.http;

import android.net.TrafficStats;
import android.os.Build;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TimeZone;

import app.util.CacheStore;
import app.sdk.core.logging.SdkLog;
import sdk.util.text.builder.Strings;
import lombok.SneakyThrows;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class HttpRequest<T> {

    // DOWNLOAD sends a plain GET and differs from GET only in the longer 5-second read timeout
    // that openConnection2 gives it.
    public enum HttpMethod {
        POST("POST"),
        GET("GET"),
        DOWNLOAD("GET");

        HttpMethod(String name) {
            methodName = name;
        }

        public String methodName;
    }

    public final String url;
    public final HttpMethod method;
    public T body;
    public boolean gzip;
    public Map<String, String> headers;
    public File file;

    // headers starts as null and must be assigned before openConnection2, because that method
    // copies it onto the connection.
    public HttpRequest(String url, HttpMethod method, T body, boolean gzip, File file) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.gzip = gzip;
        this.file = file;
        this.headers = null;
    }

    // gzip here only adds a Content-Encoding header in sendBody; the bytes are expected to be
    // compressed already, as sendWithRetry's debug log gunzips them when the flag is set.
    public static HttpRequest createPost(String url, byte[] body, boolean gzip) {
        return new HttpRequest<>(url, HttpMethod.POST, body, gzip, null);
    }

    // @SneakyThrows lets checked failures such as a malformed URL or IO errors reach the caller
    // without a throws clause; openConnection does not connect, so sendBody can still add
    // properties afterwards.
    @SneakyThrows
    public HttpURLConnection openConnection2() {
        HttpMethod method = this.method;
        // The socket traffic tag is set only for POST and only on Android O or later.
        if ((method == HttpMethod.POST) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            TrafficStats.setThreadStatsTag(115);
        }

        HttpURLConnection conn = null;
        // open connection
        try {
            URL targetURL = new URL(url);
            conn = (HttpURLConnection) targetURL.openConnection();
            conn.setRequestMethod(method.methodName);
            // Every method gets a 3000 ms connect timeout; the read timeout below is 2000 ms for
            // POST and GET and 5000 ms for DOWNLOAD.
            conn.setConnectTimeout(3 * 1000);
            if (method == HttpMethod.POST) {
                conn.setReadTimeout(2 * 1000);
                conn.setDoInput(false);
            } else if (this.method == HttpMethod.GET) {
                conn.setReadTimeout(2 * 1000);
            } else {
                // for download
                conn.setReadTimeout(5 * 1000);
            }
            if (headers != null) {
                for (String key : headers.keySet()) {
                    conn.setRequestProperty(key, headers.get(key));
                }
            }
            // The Date header is skipped when the formatter returns null, so request building
            // continues without it.
            String currentTime = CacheStore.formatTime(System.currentTimeMillis(), "EEE, dd MMM yyyy HH:mm:ss z", TimeZone.getTimeZone("GMT"));
            if (currentTime != null) {
                conn.setRequestProperty("Date", currentTime);
            }
        } catch (Throwable e) {
            throw e;
        }
        return conn;
    }

    // For a String body this counts the UTF-8 bytes that writeBody sends.
    public int bodyLength() {
        int length = 0;
        // A null body, or a body of any other type, leaves length at 0.
        if (body instanceof byte[]) {
            length = ((byte[]) body).length;
        } else if (body instanceof String) {
            // Bytes are counted rather than chars: "é" has length 1 but encodes to 2 UTF-8 bytes,
            // so Content-Length gets 2.
            length = ((String) body).getBytes(StandardCharsets.UTF_8).length;
        }
        return length;
    }

    @SneakyThrows
    public final void writeBody(OutputStream out) throws IOException {
        if (body instanceof byte[]) {
            CacheStore.writeBytes(out, (byte[]) body);
        } else if (body instanceof String) {
            // The String path wraps out in a writer chain, and closing that chain in finally also
            // closes out, so the caller's stream is finished after this call.
            DataOutputStream dataOut = null;
            OutputStreamWriter outputStreamWriter = null;
            BufferedWriter writer = null;
            try {
                dataOut = new DataOutputStream(out);
                outputStreamWriter = new OutputStreamWriter(dataOut, "UTF-8");
                writer = new BufferedWriter(outputStreamWriter);
                writer.write((String) body);
                writer.flush();
            } finally {
                CacheStore.closeQuietly(writer);
                CacheStore.closeQuietly(outputStreamWriter);
                CacheStore.closeQuietly(dataOut);
            }
        } else {
            // Bodies of other types, including null, reach writeBytes as null.
            CacheStore.writeBytes(out, null);
        }
    }

    @SneakyThrows
    public boolean sendBody(HttpURLConnection conn) {
        // A length of 0 means no output is enabled, no content headers are set, and false is
        // returned.
        int length = bodyLength();
        if (length > 0) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Length", String.valueOf(length));
            // Content-Type is always JSON, whatever the body type.
            conn.setRequestProperty("Content-Type", "application/json");
            if (gzip) {
                conn.setRequestProperty("Content-Encoding", "gzip");
            }
            OutputStream out = conn.getOutputStream();
            if (out != null) {
                try {
                    writeBody(out);
                } finally {
                    // The output stream is closed even if writing fails; true is returned even
                    // when getOutputStream gave null.
                    CacheStore.closeQuietly(out);
                }
            }
            return true;
        }
        return false;
    }

    public void logRequest() {
        if (!SdkLog.isInfoEnabled()) {
            return;
        }
        SdkLog.info("HttpRequest", "<< HTTP Request >>");
        SdkLog.info("HttpRequest", "URL:" + url);
        SdkLog.info("HttpRequest", "Method:" + method.methodName);
        if (headers != null) {
            // The whole headers map is logged with its values.
            StringBuilder sb = Strings.newBuilder("HEADER:");
            sb.append(headers.toString());
            SdkLog.info("HttpRequest", sb.toString());
        }
        if (body != null) {
            StringBuilder sb = Strings.newBuilder("Body size:");
            // The size is the byte count from bodyLength, with " zipped" appended when gzip is
            // set.
            sb.append(bodyLength()).append((gzip ? " zipped" : ""));
            SdkLog.info("HttpRequest", sb.toString());
        }
    }
}
