package app.logging;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public class LabelledEnumSerializer<E extends Enum<E> & LabelledEnum> implements KSerializer {

    public final KClass<E> kClass;

    public final SerialDescriptor descriptor;

    public LabelledEnumSerializer(KClass<E> kClass) {
        this.kClass = kClass;
        this.descriptor = e0.l.c.f.a.n("EnumAsInt", z.c.l.d.f.a);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        final int v = decoder.decodeInt();

        Enum[] enumConstants = (Enum[]) e0.l.c.f.a.d1(this.kClass).getEnumConstants();
        if (enumConstants != null) {
            for (Enum constant : enumConstants) {
                if (((LabelledEnum) constant).getLabel() == v) {
                    return constant;
                }
            }
        }

        throw new IllegalStateException("Cannot find enum with label " + v);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Enum enumValue = (Enum) value;
        encoder.encodeInt(((LabelledEnum) enumValue).getLabel());
    }
}
