/*
 * Represents an order with an id, a coin count, a status and a platform string, serializable both
 * through kotlinx.serialization and as a java.io.Serializable object. OrderStatus fixes six
 * states, each carrying an int label exposed through LabelledEnum. Both the enum's annotation and
 * the generated $serializer route status through OrderSerializer. Decoding collects the four
 * fields with a presence mask and passes it to the mask-taking constructor, which rejects any
 * missing field by its serial name. equals, hashCode and toString cover all four fields.
 */
package ai.telvabex.vito.data.model;

import app.logging.LabelledEnum;
import app.logging.OrderSerializer;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class Order implements Serializable {
    public final int id;
    public final int coinCount;
    /**
     * In $serializer this element is always encoded and decoded through OrderSerializer.
     */
    public final OrderStatus status;
    public final String platform;

    @kotlinx.serialization.Serializable(with = OrderSerializer.class)
    public enum OrderStatus implements LabelledEnum {
        CREATED(0),
        WAITING_PAYMENT(1),
        CLOSED(2),
        SUCCEED(3),
        FINISHED(4),
        REFUNDED(5);

        public final int label;

        OrderStatus(int label) {
            this.label = label;
        }

        @Override
        public int getLabel() {
            return this.label;
        }
    }

    public static final class $serializer implements GeneratedSerializer<Order> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;
        static {
            INSTANCE = new $serializer();
            // Four required elements; their order gives the indexes 0 to 3 used by serialize,
            // deserialize and childSerializers.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.Order", INSTANCE, 4);
            descriptor.addElement("id", false);
            descriptor.addElement("coin_count", false);
            descriptor.addElement("status", false);
            descriptor.addElement("platform", false);
            $$serialDesc = descriptor;
        }

        private $serializer() {}

        @Override
        public void serialize(Encoder encoder, Order obj) {
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeIntElement(serialDesc, 0, obj.id);
            output.encodeIntElement(serialDesc, 1, obj.coinCount);
            // status is the only element not written by a primitive encoder call; OrderSerializer
            // writes it.
            output.encodeSerializableElement(serialDesc, 2, OrderSerializer.INSTANCE, obj.status);
            output.encodeStringElement(serialDesc, 3, obj.platform);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Order deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Declared before the branch because the indexed path passes its current value back as
            // the previous value when a status element repeats.
            OrderStatus orderStatus = null;
            int id;
            String platform;
            int seen0;
            int coinCount;
            if (!input.decodeSequentially()) {
                platform = null;
                id = 0;
                seen0 = 0;
                coinCount = 0;
                while (true) {
                    int index = input.decodeElementIndex(serialDesc);
                    // -1 ends the structure; any index past 3 throws UnknownFieldException below.
                    if (index == -1) {
                        break;
                    }
                    if (index == 0) {
                        id = input.decodeIntElement(serialDesc, 0);
                        seen0 |= 1;
                    } else if (index == 1) {
                        coinCount = input.decodeIntElement(serialDesc, 1);
                        seen0 |= 2;
                    } else if (index == 2) {
                        orderStatus = input.decodeSerializableElement(serialDesc, 2, OrderSerializer.INSTANCE, orderStatus);
                        seen0 |= 4;
                    } else if (index == 3) {
                        platform = input.decodeStringElement(serialDesc, 3);
                        seen0 |= 8;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            } else {
                id = input.decodeIntElement(serialDesc, 0);
                coinCount = input.decodeIntElement(serialDesc, 1);
                orderStatus = input.decodeSerializableElement(serialDesc, 2, OrderSerializer.INSTANCE, null);
                platform = input.decodeStringElement(serialDesc, 3);
                // Sequential decoding reads all four elements, so every mask bit is set.
                seen0 = Integer.MAX_VALUE;
            }
            input.endStructure(serialDesc);
            return new Order(seen0, id, coinCount, orderStatus, platform);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entry order must match the element indexes: id, coin_count, status, platform.
            return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, OrderSerializer.INSTANCE, stringSerializer};
        }
    }

    // seen0 has one bit per field that was present; every field is required
    public Order(int seen0, int id, int coinCount, OrderStatus status, String platform) {
        // Bits 1, 2, 4 and 8 stand for id, coin_count, status and platform; for example, seen0 =
        // 11 (1 + 2 + 8) throws MissingFieldException("status").
        if ((seen0 & 1) == 0) {
            throw new MissingFieldException("id");
        }
        this.id = id;
        if ((seen0 & 2) == 0) {
            throw new MissingFieldException("coin_count");
        }
        this.coinCount = coinCount;
        if ((seen0 & 4) == 0) {
            throw new MissingFieldException("status");
        }
        this.status = status;
        if ((seen0 & 8) == 0) {
            throw new MissingFieldException("platform");
        }
        this.platform = platform;
    }

    /**
     * serializer() returns the shared Order.$serializer singleton.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final KSerializer<Order> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final Companion Companion = new Companion(null);

    @Override
    public boolean equals(Object other) {
        // The same object returns true at once. Otherwise isEqual is cleared when other is not an
        // Order or when any of id, coinCount, status or platform differs.
        boolean isEqual = true;
        if (this == other) {
            return true;
        }
        if (other instanceof Order) {
            if (this.id == ((Order) other).id && this.coinCount == ((Order) other).coinCount && Intrinsics.areEqual(this.status, ((Order) other).status) && Intrinsics.areEqual(this.platform, ((Order) other).platform)) {
                return isEqual;
            }
            isEqual = false;
        } else {
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier hash over id, coinCount, status and platform. Enum constants use
        // identity hash codes, so the result can differ between JVM runs and should not be stored.
        int i = ((this.id * 31) + this.coinCount) * 31;
        OrderStatus orderStatus = this.status;
        int i2 = (i + (orderStatus != null ? orderStatus.hashCode() : 0)) * 31;
        String str = this.platform;
        return i2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Uses Kotlin field names; status prints as the enum constant's name.
        StringBuilder sb = new StringBuilder("Order(id=");
        sb.append(this.id);
        sb.append(", coinCount=");
        sb.append(this.coinCount);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(")");
        return sb.toString();
    }
}
