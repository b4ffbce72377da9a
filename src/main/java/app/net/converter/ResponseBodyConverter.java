package app.net.converter;

import h0.w.c.k;

import okhttp3.MediaType;

import retrofit2.Converter;

/**
 * Encodes an outgoing value as a request body with the fixed contentType.
 */
public final class ResponseBodyConverter<T> implements Converter {

    public final MediaType contentType;

    public final z.c.h<T> saver;

    public final Serializer serializer;

    public ResponseBodyConverter(MediaType contentType, z.c.h<? super T> saver, Serializer serializer) {
        k.e(contentType, "contentType");
        k.e(saver, "saver");
        k.e(serializer, "serializer");
        this.contentType = contentType;
        // Unchecked cast, so the saver must accept every value this converter is given.
        this.saver = (z.c.h<T>) saver;
        this.serializer = serializer;
    }

    @Override
    public Object convert(Object value) {
        return this.serializer.toRequestBody(this.contentType, this.saver, value);
    }
}
