/*
 * A Volley POST whose body is built in memory. getBody writes one text part per getParams entry
 * and one file part per getByteData entry, each opened by the boundary line, and then the closing
 * boundary. Subclasses supply the file parts. The raw NetworkResponse goes to the listener
 * unparsed, with cache headers read from it. Any failure while building the body comes out as an
 * AuthFailureError.
 */
package app.logging;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Volley POST whose body is multipart/form-data: the string params as text parts, then the byte
 * parts of getByteData as file parts.
 */
public abstract class MultipartRequest extends Request<NetworkResponse> {
    /**
     * Fixed per request at construction, so getBodyContentType and getBody always agree on it.
     */
    private final String boundary = "vito-" + System.currentTimeMillis();
    private final Map<String, String> headers;
    private final Response.Listener<NetworkResponse> listener;

    /**
     * Bit 2 of defaults leaves the headers empty.
     */
    public MultipartRequest(String url, Map<String, String> headers, Response.Listener<NetworkResponse> listener,
            Response.ErrorListener errorListener, int defaults) {
        super(Method.POST, url, errorListener);
        // For example, defaults 2 or 3 gives an empty map whatever headers were passed. Defaults 0
        // with a null map also gives an empty map.
        this.headers = (defaults & 2) != 0 || headers == null ? Collections.emptyMap() : headers;
        this.listener = listener;
    }

    public abstract Map<String, DataPart> getByteData() throws Exception;

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null value is concatenated as the text null.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.fileName + "\"\r\n"
                            + (part.type.isEmpty() ? "" : "Content-Type: " + part.type + "\r\n") + "\r\n");
                    out.write(part.content);
                    write(out, "\r\n");
                }
            }
            write(out, "--" + boundary + "--\r\n");
        } catch (Exception e) {
            // Wrapping here lets an exception from getParams, getByteData or the stream reach
            // Volley as the AuthFailureError that getBody declares.
            throw new AuthFailureError("multipart body", e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed through unchanged; reading the status and body is left to the
        // listener.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * One file part. Bit 4 of defaults leaves the content type out.
     */
    public static final class DataPart {
        public final String fileName;
        public final byte[] content;
        public final String type;

        public DataPart(String fileName, byte[] content, String type, int defaults) {
            this.fileName = fileName;
            this.content = content;
            // For example, defaults 4 with a type of image/png stores an empty type, so no
            // Content-Type line is written for the part.
            this.type = (defaults & 4) != 0 || type == null ? "" : type;
        }
    }
}
