/*
 * Wraps the list of in-app items and converts it to and from a kotlinx.serialization format. The
 * Java field items is bound to the serial name "in_app_items", which is required. deserialize
 * tracks in a bitmask whether that element appeared, and the constructor rejects input without it.
 */
package ai.telvabex.vito.api.model;

import ai.telvabex.vito.data.model.InAppItem;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class InAppItemsResponse {
    public static final Companion Companion = new Companion();
    public final List<InAppItem> items;

    // Used by the generated serializer; each bit of seen1 marks a field that was present.
    public InAppItemsResponse(int seen1, List<InAppItem> items) {
        // Bit 1 marks element 0, and the exception names the serial key "in_app_items" rather than
        // the field name.
        if ((seen1 & 1) == 0) {
            throw new MissingFieldException("in_app_items");
        }
        this.items = items;
    }

    public static final class Companion {
        public Companion() {}

        public final KSerializer<InAppItemsResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<InAppItemsResponse> {
        /**
         * INSTANCE precedes the static block, so the descriptor is built with a non-null
         * serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.InAppItemsResponse", INSTANCE, 1);
            desc.addElement("in_app_items", false);
            $$serialDesc = desc;
        }

        private $serializer() {}

        @Override
        public void serialize(Encoder encoder, InAppItemsResponse value) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Each item is written with InAppItem's serializer inside an array-list wrapper, and
            // an empty list is still written.
            output.encodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(InAppItem.Companion.serializer()), value.items);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The single entry matches element 0 and uses the same list serializer as serialize
            // and deserialize.
            return new KSerializer[]{new ArrayListSerializer<>(InAppItem.Companion.serializer())};
        }

        @Override
        public InAppItemsResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean sequential = input.decodeSequentially();
            List list = null;
            int seen;
            if (!sequential) {
                seen = 0;
                while (true) {
                    // A return of -1 ends the loop; any index other than 0 is unknown and
                    // rejected.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // The earlier list is passed as the previous value, so a repeated key is
                    // decoded with it available; bit 1 records presence.
                    list = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(InAppItem.Companion.serializer()), list);
                    seen |= 1;
                }
            } else {
                list = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(InAppItem.Companion.serializer()), null);
                // Integer.MAX_VALUE sets every bit, so the presence check passes.
                seen = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            // A missing "in_app_items" key leaves seen at 0 and makes the constructor throw.
            return new InAppItemsResponse(seen, list);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
