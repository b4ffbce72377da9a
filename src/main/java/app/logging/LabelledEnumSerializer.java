/*
 * kotlinx.serialization serializer for enums that implement LabelledEnum, encoding each constant
 * as its integer label instead of its name. Decoding scans the enum's constants for a matching
 * label. The KClass given to the constructor decides which enum is searched.
 */
package app.logging;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public class LabelledEnumSerializer<E extends Enum<E> & LabelledEnum> implements KSerializer<E> {

    public final KClass<E> kClass;

    public final SerialDescriptor descriptor;

    public LabelledEnumSerializer(KClass<E> kClass) {
        this.kClass = kClass;
        // Describes the wire form as a primitive INT named "EnumAsInt". Every subclass shares this
        // serial name.
        this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("EnumAsInt", PrimitiveKind.INT.INSTANCE);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public E deserialize(Decoder decoder) {
        final int v = decoder.decodeInt();

        Enum[] enumConstants = (Enum[]) JvmClassMappingKt.getJavaClass(this.kClass).getEnumConstants();
        if (enumConstants != null) {
            // The scan runs in declaration order and returns the first match. If two constants
            // share a label, the earlier one always wins on decode.
            for (Enum constant : enumConstants) {
                if (((LabelledEnum) constant).getLabel() == v) {
                    return (E) constant;
                }
            }
        }

        throw new IllegalStateException("Cannot find enum with label " + v);
    }

    @Override
    public void serialize(Encoder encoder, E value) {
        Enum enumValue = (Enum) value;
        // Encoding writes only the label, so two constants with the same label cannot be told
        // apart after a round trip.
        encoder.encodeInt(((LabelledEnum) enumValue).getLabel());
    }
}
