/*
 * Turns a Retrofit response body into a value of T. It casts the raw input to an OkHttp
 * ResponseBody and passes it, with the stored DeserializationStrategy, to
 * Serializer.fromResponseBody, which does the decoding.
 */
package app.net.converter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlinx.serialization.DeserializationStrategy;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class RequestBodyConverter<T> implements Converter {
    public final DeserializationStrategy<T> loader;

    public final Serializer serializer;

    public RequestBodyConverter(DeserializationStrategy<T> loader, Serializer serializer) {
        Intrinsics.checkNotNullParameter(loader, "loader");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.loader = loader;
        this.serializer = serializer;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // Input that is not a ResponseBody throws ClassCastException here.
        ResponseBody body = (ResponseBody) value;
        Intrinsics.checkNotNullParameter(body, "value");
        Serializer format = this.serializer;
        return format.fromResponseBody(this.loader, body);
    }
}
