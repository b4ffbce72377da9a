/*
 * Describes a purchasable in-app item together with two payment-method flags, and converts it to
 * and from a kotlinx.serialization format. The descriptor marks "alipay" and "wxpay" as optional
 * and "in_app_item" as required. serialize omits a false flag unless the encoder asks for
 * defaults. deserialize records which elements appeared as bits, and the constructor fills any
 * absent flag with false and throws only when the item is missing.
 */
package ai.telvabex.vito.api.model;

import ai.telvabex.vito.data.model.InAppItem;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class InAppItemWithPayment {
    public static final Companion Companion = new Companion();
    /**
     * Set to false when the input has no "alipay" key.
     */
    public final boolean alipay;
    public final boolean wxpay;
    public final InAppItem item;

    // Used by the generated serializer; each bit of seen1 marks a field that was present.
    public InAppItemWithPayment(int seen1, boolean alipay, boolean wxpay, InAppItem item) {
        // Bits 1, 2 and 4 stand for elements 0, 1 and 2. Example: seen = 4, with only the item
        // present, yields alipay and wxpay false, while seen = 3 throws for the missing item.
        if ((seen1 & 1) != 0) {
            this.alipay = alipay;
        } else {
            this.alipay = false;
        }
        if ((seen1 & 2) != 0) {
            this.wxpay = wxpay;
        } else {
            this.wxpay = false;
        }
        if ((seen1 & 4) == 0) {
            // The exception carries the serial name "in_app_item", not the field name item.
            throw new MissingFieldException("in_app_item");
        }
        this.item = item;
    }

    public static final class Companion {
        public Companion() {}

        public final KSerializer<InAppItemWithPayment> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<InAppItemWithPayment> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.InAppItemWithPayment", INSTANCE, 3);
            // The true flag marks the element optional, which is why the constructor supplies a
            // default rather than throwing.
            desc.addElement("alipay", true);
            desc.addElement("wxpay", true);
            desc.addElement("in_app_item", false);
            $$serialDesc = desc;
        }

        private $serializer() {}

        @Override
        public void serialize(Encoder encoder, InAppItemWithPayment value) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Optional flags are written only when set or when defaults must be encoded.
            if (value.alipay || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeBooleanElement(descriptor, 0, value.alipay);
            }
            if (value.wxpay || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeBooleanElement(descriptor, 1, value.wxpay);
            }
            // The item is always written, using InAppItem's own serializer.
            output.encodeSerializableElement(descriptor, 2, InAppItem.Companion.serializer(), value.item);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[3];
            // Both flags share the same boolean serializer, and the array order must follow the
            // descriptor's element indexes.
            serializers[1] = serializers[0] = BooleanSerializer.INSTANCE;
            serializers[2] = InAppItem.Companion.serializer();
            return serializers;
        }

        @Override
        public InAppItemWithPayment deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean alipay;
            boolean wxpay;
            InAppItem item;
            int seen;
            if (!input.decodeSequentially()) {
                // The flags start at false to match the constructor's default, although the
                // constructor ignores these values when their bits are unset.
                alipay = false;
                seen = 0;
                item = null;
                wxpay = false;
                while (true) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            item = input.decodeSerializableElement(descriptor, 2, InAppItem.Companion.serializer(), item);
                            seen |= 4;
                            continue;
                        }
                        // Booleans are decoded directly with no previous value, so a repeated key
                        // simply overwrites the earlier one.
                        wxpay = input.decodeBooleanElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    }
                    alipay = input.decodeBooleanElement(descriptor, 0);
                    seen |= 1;
                }
            } else {
                alipay = input.decodeBooleanElement(descriptor, 0);
                wxpay = input.decodeBooleanElement(descriptor, 1);
                // Sequential mode reads all three elements in index order and reports them all
                // present by passing Integer.MAX_VALUE.
                item = input.decodeSerializableElement(descriptor, 2, InAppItem.Companion.serializer(), null);
                seen = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            return new InAppItemWithPayment(seen, alipay, wxpay, item);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
