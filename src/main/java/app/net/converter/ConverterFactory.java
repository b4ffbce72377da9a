/*
 * Plugs a kotlinx.serialization format into Retrofit. For each type Retrofit asks about, the
 * factory looks up a serializer for that Type in the format's serializers module. It wraps that
 * serializer in a converter that calls back into the shared Serializer. Outgoing bodies go through
 * ResponseBodyConverter, which also carries the factory's content type, and incoming bodies go
 * through RequestBodyConverter.
 */
package app.net.converter;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlinx.serialization.SerializersKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ConverterFactory extends Converter.Factory {

    public final MediaType contentType;

    public final Serializer serializer;

    public ConverterFactory(MediaType contentType, Serializer serializer) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.contentType = contentType;
        this.serializer = serializer;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(parameterAnnotations, "parameterAnnotations");
        Intrinsics.checkNotNullParameter(methodAnnotations, "methodAnnotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Serializer ser = this.serializer;
        // The getClass call has no effect beyond failing on a null serializer.
        ser.getClass();
        Intrinsics.checkNotNullParameter(type, "type");
        return new ResponseBodyConverter(this.contentType, SerializersKt.serializer(ser.getFormat().getSerializersModule(), type), this.serializer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Serializer ser = this.serializer;
        ser.getClass();
        Intrinsics.checkNotNullParameter(type, "type");
        return new RequestBodyConverter(SerializersKt.serializer(ser.getFormat().getSerializersModule(), type), this.serializer);
    }
}
