/*
 * Turns an outgoing value into an OkHttp request body. convert passes the value, the stored
 * SerializationStrategy and the media type to Serializer.toRequestBody, which does the encoding.
 */
package app.net.converter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.SerializationStrategy;

import okhttp3.MediaType;

import retrofit2.Converter;

public final class ResponseBodyConverter<T> implements Converter {

    public final MediaType contentType;

    public final SerializationStrategy<T> saver;

    public final Serializer serializer;

    public ResponseBodyConverter(MediaType contentType, SerializationStrategy<? super T> saver, Serializer serializer) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(saver, "saver");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.contentType = contentType;
        // A strategy for any supertype of T can also write a T, so narrowing the stored type is
        // sound. Generics are erased, so no check runs at this cast.
        this.saver = (SerializationStrategy<T>) saver;
        this.serializer = serializer;
    }

    @Override
    public Object convert(Object value) {
        return this.serializer.toRequestBody(this.contentType, this.saver, value);
    }
}
