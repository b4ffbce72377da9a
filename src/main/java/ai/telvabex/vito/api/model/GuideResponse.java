/*
 * Wraps a single Guide object and converts it to and from a kotlinx.serialization format through a
 * one-element descriptor whose only element, "guide", is required. deserialize collects the
 * element and a presence bitmask, and the constructor throws if the guide was absent.
 */
package ai.telvabex.vito.api.model;

import ai.telvabex.vito.data.model.Guide;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class GuideResponse {
    public static final Companion Companion = new Companion();
    public final Guide guide;

    // Used by the generated serializer; each bit of seen1 marks a field that was present.
    public GuideResponse(int seen1, Guide guide) {
        // Bit 1 marks the "guide" element, and Integer.MAX_VALUE from sequential decoding always
        // passes. This is the only constructor, so instances are built by decoding.
        if ((seen1 & 1) == 0) {
            throw new MissingFieldException("guide");
        }
        this.guide = guide;
    }

    public static final class Companion {
        public Companion() {}

        public final KSerializer<GuideResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<GuideResponse> {
        /**
         * INSTANCE is initialized before the static block runs, so the descriptor receives a
         * non-null serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.GuideResponse", INSTANCE, 1);
            desc.addElement("guide", false);
            $$serialDesc = desc;
        }

        private $serializer() {}

        @Override
        public void serialize(Encoder encoder, GuideResponse value) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // The guide is delegated to Guide's own serializer and nested inside this structure.
            output.encodeSerializableElement(descriptor, 0, Guide.Companion.serializer(), value.guide);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{Guide.Companion.serializer()};
        }

        @Override
        public GuideResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean sequential = input.decodeSequentially();
            Guide guide = null;
            int seen;
            if (!sequential) {
                seen = 0;
                while (true) {
                    // A return of -1 ends the loop; only index 0 is known, so any other index
                    // throws UnknownFieldException.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // Passing the previous guide lets a repeated key decode with the earlier value
                    // available; bit 1 records that the element appeared.
                    guide = input.decodeSerializableElement(descriptor, 0, Guide.Companion.serializer(), guide);
                    seen |= 1;
                }
            } else {
                guide = input.decodeSerializableElement(descriptor, 0, Guide.Companion.serializer(), null);
                // All bits are set, so the constructor's check passes without per-element
                // tracking.
                seen = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            // Example: an input with no "guide" key leaves seen at 0, and the constructor throws
            // MissingFieldException("guide").
            return new GuideResponse(seen, guide);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
