/*
 * Singleton serializer that writes Guide.Type values as their integer labels instead of their
 * names.
 */
package app.logging;

import ai.telvabex.vito.data.model.Guide;
import kotlin.jvm.internal.Reflection;

public final class GuideSerializer extends LabelledEnumSerializer<Guide.Type> {
    public static final GuideSerializer INSTANCE;

    public GuideSerializer() {
        super(Reflection.getOrCreateKotlinClass(Guide.Type.class));
    }

    static {
        GuideSerializer serializer = new GuideSerializer();
        INSTANCE = serializer;
    }
}
