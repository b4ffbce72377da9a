/*
 * Singleton serializer that writes Transcript.Type values as their integer labels rather than
 * their constant names.
 */
package app.logging;

import ai.telvabex.vito.data.model.Transcript;
import kotlin.jvm.internal.Reflection;

public final class TranscriptSerializer extends LabelledEnumSerializer<Transcript.Type> {
    public static final TranscriptSerializer INSTANCE;

    public TranscriptSerializer() {
        super(Reflection.getOrCreateKotlinClass(Transcript.Type.class));
    }

    static {
        TranscriptSerializer serializer = new TranscriptSerializer();
        INSTANCE = serializer;
    }
}
