/*
 * Holds a record of a long id and two strings, uid825 and uid000, that travels through
 * kotlinx.serialization under the serial names id, uid_825 and uid_000. Its generated $serializer,
 * reached via Companion.serializer(), writes all three fields in index order. It decodes them
 * either sequentially or by element index, recording each field it sees in a bit mask. The
 * mask-taking constructor then rejects any record lacking one of the three fields. equals,
 * hashCode and toString are value-based over the same fields.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class MigrationRecord {
    public final long id;
    public final String uid825;
    public final String uid000;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MigrationRecord)) {
            return false;
        }
        MigrationRecord record = (MigrationRecord) other;
        // Value equality over all three fields, with nulls comparing equal to nulls.
        return this.id == record.id && Intrinsics.areEqual(this.uid825, record.uid825) && Intrinsics.areEqual(this.uid000, record.uid000);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int by XOR of its upper and lower halves; the
        // 31-multiplier scheme then adds the two strings, with null counting as 0.
        int hashCode = Long.hashCode(this.id) * 31;
        String str = this.uid825;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.uid000;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Uses the serial names uid_825 and uid_000 as labels.
        StringBuilder sb = new StringBuilder("MigrationRecord(id=");
        sb.append(this.id);
        sb.append(", uid_825=");
        sb.append(this.uid825);
        sb.append(", uid_000=");
        sb.append(this.uid000);
        sb.append(")");
        return sb.toString();
    }

    public static final class $serializer implements GeneratedSerializer<MigrationRecord> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;
        static {
            INSTANCE = new $serializer();
            // All three elements are required, so absent keys fail in the constructor; the order
            // of the addElement calls defines indexes 0 to 2.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.MigrationRecord", INSTANCE, 3);
            descriptor.addElement("id", false);
            descriptor.addElement("uid_825", false);
            descriptor.addElement("uid_000", false);
            $$serialDesc = descriptor;
        }

        private $serializer() {}

        @Override
        public void serialize(Encoder encoder, MigrationRecord value) {
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // id is written as a long element, so formats carry its full 64-bit range.
            output.encodeLongElement(serialDesc, 0, value.id);
            output.encodeStringElement(serialDesc, 1, value.uid825);
            output.encodeStringElement(serialDesc, 2, value.uid000);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public MigrationRecord deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            long id;
            String uid000;
            String uid825;
            int seen0;
            // On the indexed path fields may arrive in any order and each one sets its mask bit;
            // id starts at 0L only as a placeholder until the constructor checks its bit.
            if (!input.decodeSequentially()) {
                uid000 = null;
                id = 0L;
                uid825 = null;
                seen0 = 0;
                while (true) {
                    int index = input.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        break;
                    }
                    if (index == 0) {
                        id = input.decodeLongElement(serialDesc, 0);
                        seen0 |= 1;
                    } else if (index == 1) {
                        uid825 = input.decodeStringElement(serialDesc, 1);
                        seen0 |= 2;
                    } else if (index == 2) {
                        uid000 = input.decodeStringElement(serialDesc, 2);
                        seen0 |= 4;
                    } else {
                        // An index beyond 2 aborts decoding.
                        throw new UnknownFieldException(index);
                    }
                }
            } else {
                id = input.decodeLongElement(serialDesc, 0);
                uid825 = input.decodeStringElement(serialDesc, 1);
                uid000 = input.decodeStringElement(serialDesc, 2);
                // Sequential formats deliver every element, so all mask bits are set.
                seen0 = Integer.MAX_VALUE;
            }
            input.endStructure(serialDesc);
            return new MigrationRecord(seen0, id, uid825, uid000);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element serializers in descriptor order: one long, then two strings.
            return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, stringSerializer};
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final KSerializer<MigrationRecord> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final Companion Companion = new Companion(null);

    // seen0 has one bit per field that was present; every field is required
    public MigrationRecord(int seen0, long id, String uid825, String uid000) {
        // Bits 1, 2 and 4 are checked in that order; for example, seen0 = 3 throws
        // MissingFieldException("uid_000"), and seen0 = 6 throws for id first.
        if ((seen0 & 1) == 0) {
            throw new MissingFieldException("id");
        }
        this.id = id;
        if ((seen0 & 2) == 0) {
            throw new MissingFieldException("uid_825");
        }
        this.uid825 = uid825;
        if ((seen0 & 4) == 0) {
            throw new MissingFieldException("uid_000");
        }
        this.uid000 = uid000;
    }
}
