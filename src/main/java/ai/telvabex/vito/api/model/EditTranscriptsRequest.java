/*
 * Carries a request body listing edited transcripts and the ids of removed ones, and converts it
 * to and from a kotlinx.serialization format. The nested $serializer holds one shared two-element
 * descriptor. serialize writes both lists in descriptor order. deserialize reads them either in
 * fixed order or by element index, recording each element it sees as a bit, then hands that mask
 * to the checking constructor. Companion.serializer() returns the single serializer instance, and
 * equals, hashCode and toString work on both lists by value.
 */
package ai.telvabex.vito.api.model;

import ai.telvabex.vito.data.model.EditedTranscript;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class EditTranscriptsRequest {
    public static final Companion Companion = new Companion();
    public final List<EditedTranscript> modified;
    public final List<Long> removed;

    /**
     * Builds a request directly with no presence check, so either list may be null here; equals,
     * hashCode and toString all tolerate null lists.
     */
    public EditTranscriptsRequest(List<EditedTranscript> modified, List<Long> removed) {
        this.modified = modified;
        this.removed = removed;
    }

    // Used by the generated serializer; each bit of seen1 marks a field that was present.
    public EditTranscriptsRequest(int seen1, List<EditedTranscript> modified, List<Long> removed) {
        // Bit 1 stands for element 0 and bit 2 for element 1; when sequential decoding passes
        // Integer.MAX_VALUE every bit is set and neither check can fire.
        if ((seen1 & 1) == 0) {
            throw new MissingFieldException("modified");
        }
        this.modified = modified;
        if ((seen1 & 2) == 0) {
            throw new MissingFieldException("removed");
        }
        this.removed = removed;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EditTranscriptsRequest) {
                EditTranscriptsRequest request = (EditTranscriptsRequest) o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise defers to
                // List.equals, so requests holding equal elements in the same order compare equal.
                if (Intrinsics.areEqual(modified, request.modified) && Intrinsics.areEqual(removed, request.removed)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<EditedTranscript> modified = this.modified;
        // Worked example: with both lists empty each List.hashCode is 1, giving 1 * 31 + 1 = 32;
        // with both lists null the result is 0.
        int result = (modified != null ? modified.hashCode() : 0) * 31;
        List<Long> removed = this.removed;
        return result + (removed != null ? removed.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("EditTranscriptsRequest(modified=").append(modified).append(", removed=").append(removed).append(")").toString();
    }

    public static final class Companion {
        public Companion() {}

        public final KSerializer<EditTranscriptsRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<EditTranscriptsRequest> {
        /**
         * INSTANCE is declared before the static block, so it is already set when passed to the
         * descriptor below.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.EditTranscriptsRequest", INSTANCE, 2);
            // The false flag marks the element as required; the indexes assigned here, 0 then 1,
            // are the ones used in serialize, childSerializers and deserialize.
            desc.addElement("modified", false);
            desc.addElement("removed", false);
            $$serialDesc = desc;
        }

        private $serializer() {}

        @Override
        public void serialize(Encoder encoder, EditTranscriptsRequest value) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Both lists are always written, even when empty, in index order 0 then 1.
            output.encodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(EditedTranscript.Companion.serializer()), value.modified);
            output.encodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(LongSerializer.INSTANCE), value.removed);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new ArrayListSerializer<>(EditedTranscript.Companion.serializer()), new ArrayListSerializer<>(LongSerializer.INSTANCE)};
        }

        @Override
        public EditTranscriptsRequest deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Sequential mode lets the format skip index lookups and read every element in
            // descriptor order.
            boolean sequential = input.decodeSequentially();
            List modified = null;
            List removed;
            int seen;
            if (!sequential) {
                removed = null;
                seen = 0;
                while (true) {
                    // A return of -1 means the structure has no more elements; any index other
                    // than 0 or 1 is rejected below.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        // The prior value is passed in so a repeated key is decoded with the
                        // earlier result available; bit 2 marks removed as present.
                        removed = input.decodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(LongSerializer.INSTANCE), removed);
                        seen |= 2;
                        continue;
                    }
                    modified = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(EditedTranscript.Companion.serializer()), modified);
                    seen |= 1;
                }
            } else {
                modified = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(EditedTranscript.Companion.serializer()), null);
                removed = input.decodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(LongSerializer.INSTANCE), null);
                // Integer.MAX_VALUE sets all bits, telling the constructor every element was read.
                seen = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            // If the input omitted either key, the constructor throws MissingFieldException naming
            // that key.
            return new EditTranscriptsRequest(seen, modified, removed);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
