/*
 * Holds one used-coupon record (id, coupon info id, code, two long values start_at and end_at, and
 * a status) and converts it to and from kotlinx.serialization formats. The nested $serializer
 * lists six required elements in a fixed index order. It reads them either in sequence or by
 * index, sets one bit in a mask for each element read, and hands the mask to the mask constructor,
 * which throws MissingFieldException for the first absent field. Companion.serializer() returns
 * the single serializer instance, and equals, hashCode and toString all cover the same six fields.
 */
package ai.telvabex.vito.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class UsedCoupon {
    /**
     * Gives callers access to the serializer through UsedCoupon.Companion.serializer().
     */
    public static final Companion Companion = new Companion(null);
    public final String code;
    public final int couponInfoId;
    public final long endAt;
    public final int id;
    public final long startAt;
    public final int status;

    // Used by the generated serializer; seenMask has one bit set for each field read from the input.
    public UsedCoupon(int seenMask, int id, int couponInfoId, String code, long startAt, long endAt, int status) {
        // Bit 1 << i stands for descriptor element i, so id is 1, coupon_info_id 2, code 4,
        // start_at 8, end_at 16 and status 32. For example, input holding every field except
        // status yields mask 31, 31 & 32 is 0, and the constructor throws
        // MissingFieldException("status").
        if ((seenMask & 1) == 0) {
            throw new MissingFieldException("id");
        }
        // The checks run in element order, so when several fields are missing only the
        // lowest-indexed one is reported; input without both id and code fails with "id".
        this.id = id;
        if ((seenMask & 2) == 0) {
            throw new MissingFieldException("coupon_info_id");
        }
        this.couponInfoId = couponInfoId;
        if ((seenMask & 4) == 0) {
            throw new MissingFieldException("code");
        }
        this.code = code;
        if ((seenMask & 8) == 0) {
            throw new MissingFieldException("start_at");
        }
        this.startAt = startAt;
        if ((seenMask & 16) == 0) {
            throw new MissingFieldException("end_at");
        }
        this.endAt = endAt;
        if ((seenMask & 32) == 0) {
            throw new MissingFieldException("status");
        }
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UsedCoupon) {
                UsedCoupon usedCoupon = (UsedCoupon) obj;
                // The int and long fields are compared with ==, while code goes through
                // Intrinsics.areEqual, which also accepts two nulls as equal.
                if (this.id == usedCoupon.id && this.couponInfoId == usedCoupon.couponInfoId && Intrinsics.areEqual(this.code, usedCoupon.code) && this.startAt == usedCoupon.startAt && this.endAt == usedCoupon.endAt && this.status == usedCoupon.status) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them, so equal
        // objects hash alike; for example, id 1 and couponInfoId 2 give (1*31 + 2)*31 = 1023
        // before code is added.
        int result = ((this.id * 31) + this.couponInfoId) * 31;
        String code = this.code;
        int hashCode = (result + ((code != null) ? code.hashCode() : 0)) * 31;
        // Long.hashCode XORs the high and low 32 bits, so a small non-negative value such as 5L
        // contributes 5.
        hashCode = (Long.valueOf(this.startAt).hashCode() + hashCode) * 31;
        hashCode = (Long.valueOf(this.endAt).hashCode() + hashCode) * 31;
        return hashCode + this.status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The labels do not all match the Java field names: coupon_info_id uses its serial name,
        // and the two long fields print as _startAt and _endAt.
        sb.append("UsedCoupon(id=");
        sb.append(this.id);
        sb.append(", coupon_info_id=");
        sb.append(this.couponInfoId);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", _startAt=");
        sb.append(this.startAt);
        sb.append(", _endAt=");
        sb.append(this.endAt);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Stateless singleton; every lookup through Companion returns this INSTANCE.
     */
    public static final class $serializer implements GeneratedSerializer<UsedCoupon> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Slot i must hold the serializer for descriptor element i; the two long slots share
            // one LongSerializer instance.
            KSerializer<?>[] serializers = new KSerializer[6];
            serializers[0] = IntSerializer.INSTANCE;
            serializers[1] = IntSerializer.INSTANCE;
            serializers[2] = StringSerializer.INSTANCE;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            serializers[3] = longSerializer;
            serializers[4] = longSerializer;
            serializers[5] = IntSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            // The false flag on each element marks it as not optional, which matches the
            // constructor rejecting every absent field.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.UsedCoupon", INSTANCE, 6);
            descriptor.addElement("id", false);
            descriptor.addElement("coupon_info_id", false);
            descriptor.addElement("code", false);
            descriptor.addElement("start_at", false);
            descriptor.addElement("end_at", false);
            descriptor.addElement("status", false);
            $$serialDesc = descriptor;
        }

        @Override
        public UsedCoupon deserialize(Decoder decoder) {
            String code;
            int id;
            int couponInfoId;
            long startAt;
            long endAt;
            int status;
            int seenMask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // When the format cannot promise all elements in index order, the loop below asks the
            // decoder for each next index and fills the locals in whatever order they arrive.
            if (!input.decodeSequentially()) {
                // These starting values are only placeholders; any field whose bit stays clear
                // makes the constructor throw before the placeholder is stored.
                id = 0;
                status = 0;
                couponInfoId = 0;
                code = null;
                seenMask = 0;
                startAt = 0;
                endAt = 0;
                boolean reading = true;
                while (reading) {
                    // CompositeDecoder returns -1 (DECODE_DONE) once the structure has no more
                    // elements.
                    int index = input.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = input.decodeIntElement(serialDescriptor, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            couponInfoId = input.decodeIntElement(serialDescriptor, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            code = input.decodeStringElement(serialDescriptor, 2);
                            seenMask |= 4;
                            break;
                        case 3:
                            startAt = input.decodeLongElement(serialDescriptor, 3);
                            seenMask |= 8;
                            break;
                        case 4:
                            endAt = input.decodeLongElement(serialDescriptor, 4);
                            seenMask |= 16;
                            break;
                        case 5:
                            status = input.decodeIntElement(serialDescriptor, 5);
                            seenMask |= 32;
                            break;
                        default:
                            // Any index outside 0..5 coming from the decoder aborts the read with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            } else {
                // Sequential decoding reads every element in descriptor order with no index
                // lookup.
                id = input.decodeIntElement(serialDescriptor, 0);
                couponInfoId = input.decodeIntElement(serialDescriptor, 1);
                code = input.decodeStringElement(serialDescriptor, 2);
                startAt = input.decodeLongElement(serialDescriptor, 3);
                endAt = input.decodeLongElement(serialDescriptor, 4);
                status = input.decodeIntElement(serialDescriptor, 5);
                // Integer.MAX_VALUE has all six low bits set, so every required-field check in the
                // constructor passes.
                seenMask = Integer.MAX_VALUE;
            }
            // Closes the structure before the object is built, so if the constructor throws, the
            // decoder has already been closed.
            input.endStructure(serialDescriptor);
            return new UsedCoupon(seenMask, id, couponInfoId, code, startAt, endAt, status);
        }

        @Override
        public void serialize(Encoder encoder, UsedCoupon usedCoupon) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(usedCoupon, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            // All six elements are written every time, in index order, because none has a default
            // to skip.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(usedCoupon, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            output.encodeIntElement(serialDescriptor, 0, usedCoupon.id);
            output.encodeIntElement(serialDescriptor, 1, usedCoupon.couponInfoId);
            output.encodeStringElement(serialDescriptor, 2, usedCoupon.code);
            output.encodeLongElement(serialDescriptor, 3, usedCoupon.startAt);
            output.encodeLongElement(serialDescriptor, 4, usedCoupon.endAt);
            output.encodeIntElement(serialDescriptor, 5, usedCoupon.status);
            output.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared $serializer.INSTANCE; no new serializer is created per call.
         */
        public final KSerializer<UsedCoupon> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
