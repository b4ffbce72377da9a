package app.net.converter;

import h0.w.c.k;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Decodes a response body into T with the serializer and the loader chosen for the declared return
 * type.
 */
public final class RequestBodyConverter<T> implements Converter {
    public final z.c.a<T> loader;

    public final Serializer serializer;

    public RequestBodyConverter(z.c.a<T> loader, Serializer serializer) {
        k.e(loader, "loader");
        k.e(serializer, "serializer");
        this.loader = loader;
        this.serializer = serializer;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        k.e(body, "value");
        Serializer format = this.serializer;
        return format.fromResponseBody(this.loader, body);
    }
}
