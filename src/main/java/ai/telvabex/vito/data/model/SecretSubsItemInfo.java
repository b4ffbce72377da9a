/*
 * Describes one subscription item by sku, title and a validUntil long, and carries its
 * kotlinx.serialization serializer. Deserialization collects the three elements plus a bit mask of
 * which ones appeared, and passes both to the seen1 constructor, which throws
 * MissingFieldException for any that is absent. Other code can build an instance directly through
 * the three-argument constructor, which refuses null strings. Serialization writes sku, title and
 * validUntil in that order every time, since none of them has a default.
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
public final class SecretSubsItemInfo {

    /**
     * Descriptor element 0 is the string "sku", element 1 is title and element 2 is the long
     * validUntil. The indices in deserialize, serialize and childSerializers follow this order.
     */
    public final String sku;

    public final String title;

    public final long validUntil;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {

        }

        public final KSerializer<SecretSubsItemInfo> serializer() {
            // Hands out the single $serializer.INSTANCE, so all lookups through the Companion
            // share one serializer and descriptor.
            return SecretSubsItemInfo.$serializer.INSTANCE;
        }

    }

    // Each set bit of seen1 marks a field that was present in the decoded input
    public SecretSubsItemInfo(int seen1, String sku, String title, long validUntil) {
        // The checks run sku, title, validUntil. With seen1 = 5 (bits 1 and 4), sku and validUntil
        // are present and the exception names "title".
        if ((seen1 & 1) == 0) {
            throw new MissingFieldException("sku");
        }
        this.sku = sku;
        if ((seen1 & 2) == 0) {
            throw new MissingFieldException("title");
        }
        this.title = title;
        if ((seen1 & 4) == 0) {
            throw new MissingFieldException("validUntil");
        }
        this.validUntil = validUntil;
    }

    public SecretSubsItemInfo(String sku, String title, long validUntil) {
        // Direct construction: sku and title must be non-null, or checkNotNullParameter throws
        // before any field is set. validUntil accepts any long, including 0 and negative values.
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(title, "title");
        this.sku = sku;
        this.title = title;
        this.validUntil = validUntil;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise both strings must match by
        // Intrinsics.areEqual (two nulls count as equal) and the longs must be equal.
        if (this != obj) {
            if (obj instanceof SecretSubsItemInfo) {
                SecretSubsItemInfo secretSubsItemInfo = (SecretSubsItemInfo) obj;
                if (Intrinsics.areEqual(this.sku, secretSubsItemInfo.sku) && Intrinsics.areEqual(this.title, secretSubsItemInfo.title) && this.validUntil == secretSubsItemInfo.validUntil) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        String sku = this.sku;
        // The sku and title hashes are folded with 31, then Long.hashCode(validUntil), which is
        // (int)(v ^ (v >>> 32)), is added. For validUntil = 5 it adds 5, and a null string adds 0.
        int hashCode = (sku != null ? sku.hashCode() : 0) * 31;
        String title = this.title;
        int titleHash = title != null ? title.hashCode() : 0;
        return Long.hashCode(this.validUntil) + ((hashCode + titleHash) * 31);
    }

    @Override
    public String toString() {
        return "SecretSubsItemInfo(sku=" + this.sku + ", title=" + this.title + ", validUntil=" + this.validUntil + ")";
    }

    public static final class $serializer implements GeneratedSerializer<SecretSubsItemInfo> {
        public static final $serializer INSTANCE = new $serializer();

        private $serializer() {

        }

        private static final SerialDescriptor descriptor;
        static {
            // Three elements, each marked false (required), which matches the three bits the seen1
            // constructor tests.
            PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.SecretSubsItemInfo", INSTANCE, 3);
            plugin.addElement("sku", false);
            plugin.addElement("title", false);
            plugin.addElement("validUntil", false);
            descriptor = plugin;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SecretSubsItemInfo deserialize(Decoder decoder) {
            long validUntil;
            String sku;
            String title;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            int seen = 0;
            // The sequential path reads all three elements in index order into locals and sets
            // seen to Integer.MAX_VALUE, so every constructor check passes.
            if (beginStructure.decodeSequentially()) {
                String readSku = beginStructure.decodeStringElement(desc, 0);
                String readTitle = beginStructure.decodeStringElement(desc, 1);
                validUntil = beginStructure.decodeLongElement(desc, 2);
                seen = Integer.MAX_VALUE;
                sku = readSku;
                title = readTitle;
            } else {
                // The null and 0 starting values are placeholders. If an element never arrives,
                // its bit stays clear and the constructor throws, so these values never reach a
                // built object.
                String decodedSku = null;
                String decodedTitle = null;
                validUntil = 0;
                boolean reading = true;
                while (reading) {
                    // -1 ends the loop and any index other than 0 to 2 throws
                    // UnknownFieldException. A repeated key overwrites the earlier value and sets
                    // the same bit again.
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    if (decodeElementIndex == -1) {
                        reading = false;
                    } else if (decodeElementIndex == 0) {
                        decodedSku = beginStructure.decodeStringElement(desc, 0);
                        seen |= 1;
                    } else if (decodeElementIndex == 1) {
                        decodedTitle = beginStructure.decodeStringElement(desc, 1);
                        seen |= 2;
                    } else if (decodeElementIndex != 2) {
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        validUntil = beginStructure.decodeLongElement(desc, 2);
                        seen |= 4;
                    }
                }
                sku = decodedSku;
                title = decodedTitle;
            }
            // Closes the structure before the constructor runs its missing-field checks on the
            // collected values.
            beginStructure.endStructure(desc);
            return new SecretSubsItemInfo(seen, sku, title, validUntil);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in index order: string, string, long.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, LongSerializer.INSTANCE};
        }

        @Override
        public void serialize(Encoder encoder, SecretSubsItemInfo value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // All three fields are written unconditionally in index order, strings through
            // encodeStringElement and validUntil through encodeLongElement.
            beginStructure.encodeStringElement(desc, 0, value.sku);
            beginStructure.encodeStringElement(desc, 1, value.title);
            beginStructure.encodeLongElement(desc, 2, value.validUntil);
            beginStructure.endStructure(desc);
        }
    }
}
