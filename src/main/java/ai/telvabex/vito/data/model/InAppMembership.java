/*
 * Models a membership tied to an in-app item id, with start and end dates, read and written
 * through kotlinx.serialization. All three elements are required. $serializer reads them in
 * sequence or by element index, recording each one in a presence mask, and the mask constructor
 * throws MissingFieldException for the first one absent. Both dates pass through
 * DateAsLongSerializer in each direction.
 */
package ai.telvabex.vito.data.model;

import app.logging.DateAsLongSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * The one constructor takes the presence mask, so building an instance means passing bits 1, 2 and
 * 4 for inAppItemId, startAt and endAt.
 */
@Serializable
public final class InAppMembership {
    public static final Companion Companion = new Companion(null);
    public final Date endAt;
    public final int inAppItemId;
    public final Date startAt;

    // Used by the generated serializer; each bit of mask marks a field that was read.
    public InAppMembership(int mask, int inAppItemId, Date startAt, Date endAt) {
        // Mask 7 passes all three checks, as does the Integer.MAX_VALUE from sequential decoding.
        // Mask 5 fails naming start_at.
        if ((mask & 1) == 0) {
            throw new MissingFieldException("in_app_item_id");
        }
        this.inAppItemId = inAppItemId;
        if ((mask & 2) == 0) {
            throw new MissingFieldException("start_at");
        }
        this.startAt = startAt;
        if ((mask & 4) == 0) {
            throw new MissingFieldException("end_at");
        }
        this.endAt = endAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InAppMembership) {
                InAppMembership inAppMembership = (InAppMembership) obj;
                if (this.inAppItemId == inAppMembership.inAppItemId && Intrinsics.areEqual(this.startAt, inAppMembership.startAt) && Intrinsics.areEqual(this.endAt, inAppMembership.endAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int iHashCode = this.inAppItemId * 31;
        Date date = this.startAt;
        int iHashCode2 = (iHashCode + (date != null ? date.hashCode() : 0)) * 31;
        Date date2 = this.endAt;
        return iHashCode2 + (date2 != null ? date2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InAppMembership(inAppItemId=");
        sb.append(this.inAppItemId);
        sb.append(", startAt=");
        sb.append(this.startAt);
        sb.append(", endAt=");
        sb.append(this.endAt);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<InAppMembership> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<InAppMembership> {
        /**
         * Initialized by its field declaration, which runs before the static block below, so the
         * descriptor is given a non-null serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.InAppMembership", INSTANCE, 3);
            // False marks each element as required; this order fixes indices 0 to 2 used in
            // serialize, childSerializers and deserialize.
            descriptor.addElement("in_app_item_id", false);
            descriptor.addElement("start_at", false);
            descriptor.addElement("end_at", false);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, InAppMembership inAppMembership) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(inAppMembership, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(inAppMembership, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            output.encodeIntElement(serialDescriptor, 0, inAppMembership.inAppItemId);
            DateAsLongSerializer dateAsLongSerializer = DateAsLongSerializer.INSTANCE;
            output.encodeSerializableElement(serialDescriptor, 1, dateAsLongSerializer, inAppMembership.startAt);
            output.encodeSerializableElement(serialDescriptor, 2, dateAsLongSerializer, inAppMembership.endAt);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[3];
            serializers[0] = IntSerializer.INSTANCE;
            // Slots 1 and 2 both hold DateAsLongSerializer, matching the two date elements in
            // serialize.
            serializers[2] = serializers[1] = DateAsLongSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public InAppMembership deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean sequential = input.decodeSequentially();
            Date startAt = null;
            int inAppItemId;
            Date endAt;
            int mask;
            if (!sequential) {
                endAt = null;
                inAppItemId = 0;
                mask = 0;
                while (true) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index == 0) {
                        inAppItemId = input.decodeIntElement(serialDescriptor, 0);
                        mask |= 1;
                    } else if (index == 1) {
                        startAt = input.decodeSerializableElement(serialDescriptor, 1, DateAsLongSerializer.INSTANCE, startAt);
                        mask |= 2;
                    } else if (index == 2) {
                        endAt = input.decodeSerializableElement(serialDescriptor, 2, DateAsLongSerializer.INSTANCE, endAt);
                        mask |= 4;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            } else {
                inAppItemId = input.decodeIntElement(serialDescriptor, 0);
                DateAsLongSerializer dateAsLongSerializer = DateAsLongSerializer.INSTANCE;
                startAt = input.decodeSerializableElement(serialDescriptor, 1, dateAsLongSerializer, null);
                endAt = input.decodeSerializableElement(serialDescriptor, 2, dateAsLongSerializer, null);
                mask = Integer.MAX_VALUE;
            }
            // The structure is closed before the constructor checks the mask, so a missing field
            // is reported only after the whole element has been read.
            input.endStructure(serialDescriptor);
            return new InAppMembership(mask, inAppItemId, startAt, endAt);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
