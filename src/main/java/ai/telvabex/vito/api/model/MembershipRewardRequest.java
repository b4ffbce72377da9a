/*
 * Carries a list of record ids for a membership reward call and converts it to and from a
 * kotlinx.serialization format. The Java field recordIds maps to the required serial name
 * "record_ids", which toString also prints. Requests built in code go through the unchecked
 * constructor. Decoded ones pass a presence bitmask to the checking constructor, which throws if
 * the ids were absent. equals and hashCode compare the id list by value.
 */
package ai.telvabex.vito.api.model;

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
public final class MembershipRewardRequest {
    public static final Companion Companion = new Companion();
    public final List<Long> recordIds;

    /**
     * Takes the list as given with no presence or null check, so a null list is possible, and
     * equals, hashCode and toString allow it.
     */
    public MembershipRewardRequest(List<Long> record_ids) {
        recordIds = record_ids;
    }

    // Used by the generated serializer; each bit of seen1 marks a field that was present.
    public MembershipRewardRequest(int seen1, List<Long> recordIds) {
        // Bit 1 stands for "record_ids", and Integer.MAX_VALUE from sequential decoding always
        // passes.
        if ((seen1 & 1) == 0) {
            throw new MissingFieldException("record_ids");
        }
        this.recordIds = recordIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MembershipRewardRequest) {
                MembershipRewardRequest request = (MembershipRewardRequest) o;
                // Intrinsics.areEqual counts two null lists as equal and otherwise uses
                // List.equals, so both order and values must match.
                if (Intrinsics.areEqual(recordIds, request.recordIds)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Long> recordIds = this.recordIds;
        // Example: under the List contract a list holding only 5L hashes to 31 * 1 + 5 = 36, and a
        // null list gives 0.
        return recordIds != null ? recordIds.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The label uses the serial name record_ids, not the field name recordIds.
        return new StringBuilder("MembershipRewardRequest(record_ids=").append(recordIds).append(")").toString();
    }

    public static final class Companion {
        public Companion() {}

        public final KSerializer<MembershipRewardRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<MembershipRewardRequest> {
        /**
         * INSTANCE is initialized ahead of the static block, so the descriptor gets a non-null
         * serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.MembershipRewardRequest", INSTANCE, 1);
            desc.addElement("record_ids", false);
            $$serialDesc = desc;
        }

        private $serializer() {}

        @Override
        public void serialize(Encoder encoder, MembershipRewardRequest value) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Each id is written as a long inside an array-list wrapper, and an empty list is
            // still written.
            output.encodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(LongSerializer.INSTANCE), value.recordIds);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new ArrayListSerializer<>(LongSerializer.INSTANCE)};
        }

        @Override
        public MembershipRewardRequest deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean sequential = input.decodeSequentially();
            List list = null;
            int seen;
            if (!sequential) {
                seen = 0;
                while (true) {
                    // A return of -1 ends the loop; only index 0 is valid.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // The earlier list is passed as the previous value for a repeated key, and bit
                    // 1 records that the ids appeared.
                    list = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(LongSerializer.INSTANCE), list);
                    seen |= 1;
                }
            } else {
                list = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(LongSerializer.INSTANCE), null);
                seen = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            // A missing "record_ids" key leaves seen at 0 and makes the constructor throw.
            return new MembershipRewardRequest(seen, list);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
