/*
 * Holds the single string result of a logout call and converts it to and from a
 * kotlinx.serialization format. The only element, "result", is required and encoded as a primitive
 * string. The checking constructor throws when decoding did not see it.
 */
package ai.telvabex.vito.api.model;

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
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class LogoutResponse {
    public static final Companion Companion = new Companion();
    public final String result;

    // Used by the generated serializer; each bit of seen1 marks a field that was present.
    public LogoutResponse(int seen1, String result) {
        // Example: decoding an empty object element by element leaves seen at 0 and raises
        // MissingFieldException("result"), while sequential decoding passes Integer.MAX_VALUE and
        // always passes the check.
        if ((seen1 & 1) == 0) {
            throw new MissingFieldException("result");
        }
        this.result = result;
    }

    public static final class Companion {
        public Companion() {}

        public final KSerializer<LogoutResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<LogoutResponse> {
        /**
         * INSTANCE is set before the static block, so the descriptor is built with a non-null
         * serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.LogoutResponse", INSTANCE, 1);
            desc.addElement("result", false);
            $$serialDesc = desc;
        }

        private $serializer() {}

        @Override
        public void serialize(Encoder encoder, LogoutResponse value) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // The string is written as a primitive element rather than through a nested
            // serializer.
            output.encodeStringElement(descriptor, 0, value.result);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // StringSerializer matches the primitive string element that serialize writes and
            // deserialize reads.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public LogoutResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String result;
            int seen;
            if (!input.decodeSequentially()) {
                // The value starts null so that a missing key reaches the constructor, which
                // throws before the null is stored.
                result = null;
                seen = 0;
                while (true) {
                    int index = input.decodeElementIndex(descriptor);
                    // A return of -1 signals the end of the structure; only index 0 is valid.
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // Primitive strings take no previous value, so a repeated key just replaces
                    // the earlier one.
                    result = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                }
            } else {
                result = input.decodeStringElement(descriptor, 0);
                seen = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            return new LogoutResponse(seen, result);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
