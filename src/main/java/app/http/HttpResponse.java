/*
 * Captures the status, the message and selected headers of an HttpURLConnection and then reads its
 * payload. read builds a response with the connection constructor and, when a payload is
 * indicated, sends it to errorMessage, to a download file or to body. readBody gunzips the stream
 * when Content-Encoding is "gzip" and otherwise reads it as a string. isSuccess chooses the log
 * level in logLine and logDetails. A second constructor makes responses that have no connection
 * behind them.
 */
package app.http;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import app.util.CacheStore;
import app.sdk.core.logging.SdkLog;
import sdk.util.text.builder.Strings;
import lombok.SneakyThrows;

@SuppressWarnings({"UnusedDeclaration", "unchecked"})
public class HttpResponse {

    public int statusCode;
    public String message;
    // headers is filled only when info logging is on, so getHeader returns null at other times.
    public Map<String, List<String>> headers;
    public String body;
    public String errorMessage;
    public String contentType;
    // contentLength is 0 when the header is missing or empty.
    public int contentLength;
    public String contentEncoding;

    public long latency = 0;

    // getResponseCode sends the request, and its IOException reaches the caller. Later header
    // failures are logged and swallowed: with Content-Length "abc", parseInt throws, contentLength
    // stays 0 and contentEncoding stays null.
    public HttpResponse(HttpURLConnection conn) throws IOException {
        statusCode = conn.getResponseCode();
        message = conn.getResponseMessage();

        try {
            if (SdkLog.isInfoEnabled()) {
                headers = conn.getHeaderFields();
            }
            contentType = conn.getHeaderField("Content-Type");
            String value = conn.getHeaderField("Content-Length");
            if (value != null && value.length() > 0) {
                contentLength = Integer.parseInt(value);
            } else {
                contentLength = 0;
            }
            contentEncoding = conn.getHeaderField("Content-Encoding");

            // body and errorMessage start null so that read can tell whether a payload was stored.
            body = null;
            errorMessage = null;
            latency = 0;
        } catch (Throwable e) {
            SdkLog.logException(e);
        }
    }

    @SneakyThrows
    public static HttpResponse read(HttpURLConnection conn, File downloadFile) {
        // A null connection gives a null response, not an exception.
        if (conn == null) {
            return null;
        }

        HttpResponse response = new HttpResponse(conn);
        // With no Content-Type and no positive Content-Length, no stream is opened and both body
        // and errorMessage stay null.
        if (response.contentType != null || response.contentLength > 0) {
            InputStream is = null;
            try {
                // Failures and 4xx responses read the error stream into errorMessage, while other
                // successes stream to downloadFile when one is given and into body otherwise.
                if (!response.isSuccess() || response.statusCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    // Failures while reading the error stream are logged and not rethrown, so the
                    // response is still returned.
                    try {
                        is = conn.getErrorStream();
                        response.errorMessage = CacheStore.readString(is);
                    } catch (Throwable e) {
                        SdkLog.logException(e);
                    }
                } else {
                    is = conn.getInputStream();
                    if (downloadFile != null) {
                        FileOutputStream output = null;
                        try {
                            output = new FileOutputStream(downloadFile);

                            // The copied size is only logged; body stays null when the payload
                            // goes to a file.
                            int downloadedSize = CacheStore.copy(is, output);
                            if (SdkLog.isDebugEnabled()) {
                                SdkLog.debug("HttpResponse", "http downloaded size:" + downloadedSize);
                            }
                        } finally {
                            CacheStore.closeQuietly(output);
                        }
                    } else {
                        response.readBody(is);
                    }
                }
            } finally {
                // Whichever stream was opened is closed here, even if copying or reading failed.
                CacheStore.closeQuietly(is);
            }
        }

        return response;
    }

    // For status 503 with message "Service Unavailable" and base "Upload failed" this yields
    // "Upload failed Response=503:Service Unavailable"; a null response gives "Upload failed
    // Response=null".
    public static String describe(HttpResponse response, String baseMessage) {
        String message;
        if (response != null) {
            message = Strings.concatBuilder(baseMessage, " Response=").append(response.statusCode).append(":").append(response.message).toString();
        } else {
            message = Strings.join(baseMessage, " Response=null");
        }
        return message;
    }

    // Builds a response without a connection, such as the 200 offline-test result in HttpTask;
    // contentType keeps its default of null.
    public HttpResponse(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
        headers = null;
        body = null;
        errorMessage = null;
        contentEncoding = null;
        contentLength = 0;

        latency = 0;
    }

    // Returns the first value for an exactly matching key, or null when headers were not captured
    // or the list is empty.
    public final String getHeader(String key) {
        try {
            if (headers != null && headers.containsKey(key)) {
                List<String> values = headers.get(key);
                if (values != null && values.size() > 0) {
                    return values.get(0);
                }
            }
        } catch (Throwable e) {
            SdkLog.logException(e);
        }
        return null;
    }

    @SneakyThrows
    public final void readBody(InputStream is) throws IOException {
        if (is != null) {
            String responseBody = null;
            // The match is exact and case-sensitive, so "GZIP" falls through to the plain string
            // read.
            if ("gzip".equals(contentEncoding)) {
                byte[] bytes = null;
                ByteArrayOutputStream output = null;
                try {
                    // The compressed payload is buffered whole in memory so that its size can be
                    // logged after decompression.
                    output = new ByteArrayOutputStream();
                    CacheStore.copy(is, output);
                    bytes = output.toByteArray();
                } finally {
                    CacheStore.closeQuietly(output);
                }

                long size = bytes.length;

                GZIPInputStream gzip = null;
                InputStreamReader isr = null;
                BufferedReader br = null;
                try {
                    gzip = new GZIPInputStream(new ByteArrayInputStream(bytes));
                    // The reader decodes with the platform default charset.
                    isr = new InputStreamReader(gzip);
                    br = new BufferedReader(isr);

                    StringBuffer sb = new StringBuffer();
                    String tempStr;
                    while ((tempStr = br.readLine()) != null) {
                        // readLine strips line terminators and "\n" is added back, so "a\r\nb"
                        // becomes "a\nb\n", always ending in a newline.
                        sb.append(tempStr + "\n");
                    }
                    // An empty decompressed payload leaves responseBody null, so body is not set.
                    if (sb.length() == 0) {
                        SdkLog.error("GZipUtil", "input data is empty");
                    } else {
                        responseBody = sb.toString();
                    }
                } finally {
                    CacheStore.closeQuietly(br);
                    CacheStore.closeQuietly(isr);
                    CacheStore.closeQuietly(gzip);
                }

                if (SdkLog.isDebugEnabled()) {
                    if (responseBody != null) {
                        SdkLog.debug("HttpResponse", "payload original size(" + size + ") decompressed string size(" + responseBody.length() + ")");
                    }
                }
            } else {
                responseBody = CacheStore.readString(is);
            }

            // check body
            if (responseBody != null && responseBody.length() > 0) {
                body = responseBody;
            }
        }
    }

    // Successful responses log at info level and failures at error level.
    public final void logLine(String line) {
        if (isSuccess()) {
            SdkLog.info("HttpResponse", line);
        } else {
            SdkLog.error("HttpResponse", line);
        }
    }

    // Any status from 1 to 499 counts as success, so 4xx responses are treated as success: they
    // are not retried, and their bodies are read from the error stream into errorMessage.
    public boolean isSuccess() {
        return ((statusCode > 0) && (statusCode < 500));
    }

    // errorMessage is always logged at error level, while headers and body appear only at debug
    // level.
    public void logDetails() {
        if (!SdkLog.isInfoEnabled()) {
            return;
        }

        logLine("<< HTTP Response >>");
        logLine(("Code:" + statusCode + " Latency:" + latency + " Message:" + message));

        if (errorMessage != null) {
            StringBuilder sb = Strings.newBuilder("Error Message:");
            sb.append(errorMessage);
            SdkLog.error("HttpResponse", sb.toString());
        }

        if (contentType != null) {
            StringBuilder sb = Strings.newBuilder("Content-Type:");
            sb.append(contentType);
            logLine(sb.toString());
        }
        if (contentLength > 0) {
            StringBuilder sb = Strings.newBuilder("Content-Length:");
            sb.append(contentLength);
            logLine(sb.toString());
        }
        if (contentEncoding != null) {
            StringBuilder sb = Strings.newBuilder("Content-Encoding:");
            sb.append(contentEncoding);
            logLine(sb.toString());
        }

        if (SdkLog.isDebugEnabled()) {
            if (headers != null) {
                StringBuilder sb = Strings.newBuilder("Response Header:\n");
                sb.append(headers);
                SdkLog.debug("HttpResponse", sb.toString());
            }
            if (body != null) {
                StringBuilder sb = Strings.newBuilder("Response Body(");
                sb.append(body.length()).append("):\n").append(body);
                SdkLog.debug("HttpResponse", sb.toString());
            }
        }
    }
}
