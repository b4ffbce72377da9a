/*
 * Models a purchasable in-app item and converts it to and from serialized form with
 * kotlinx.serialization. An InAppItem holds the store fields and a nested Property of counts,
 * period and plan. Its whole-unit price, original price and discount amount come from the milli
 * amounts by integer division when it is constructed, and salePrice starts as that price. On
 * decode, $serializer gathers elements into locals and records which ones were present in a bit
 * mask. The mask constructor then rejects absent required fields, and salePrice and currency are
 * set afterwards. Encoding writes elements in descriptor order and skips optional ones that equal
 * their defaults.
 */
package ai.telvabex.vito.data.model;

import app.logging.LabelledEnum;
import app.logging.LabelledEnumSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The mask constructor and the deserializer share one rule: bit 1 << i marks descriptor element i,
 * from id at bit 1 up to discountAmount at bit 4096. Changing the element order means changing all
 * three places together.
 */
@Serializable
public final class InAppItem {
    /**
     * Returned by serializer(), this gives kotlinx.serialization the shared $serializer instance
     * for this class.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Element 0 and required on decode; the int is taken as given, with no range check.
     */
    public final int id;
    public final String sku;
    /**
     * Optional on decode and defaults to 0; toString prints it under the label membershipSpecId.
     */
    public final int planId;
    public final String title;
    public final String description;
    /**
     * Encoded and decoded through ItemTypeSerializer.INSTANCE, both as element 5 and in
     * childSerializers.
     */
    public final ItemType type;
    /**
     * Both milli amounts are thousandths of a whole unit; for example 12990 becomes 12 after the
     * truncating division into priceOrigin.
     */
    public final long priceMilli;
    public final long discountedPriceMilli;
    /**
     * Copied as given and returned by getDiscountRate; nothing here checks it against the two
     * milli prices.
     */
    public final int discountPercent;
    /**
     * Required on decode: if the "properties" element is absent, the mask constructor throws
     * before this field is set.
     */
    public final Property property;
    // Whole-unit amounts derived from the milli prices.
    public final long price;
    public final long priceOrigin;
    /**
     * Truncated on its own, so it can differ from priceOrigin - price by one. With priceMilli
     * 12500 and discountedPriceMilli 9600, priceOrigin is 12 and price is 9, but discountAmount is
     * 2 (2900 / 1000).
     */
    public final long discountAmount;
    // What one unit is sold for ("sale_price", whole units; the discounted price unless the server
    // says otherwise) and the currency the amounts are in ("currency").
    public long salePrice;
    /**
     * Neither salePrice nor currency is final, because $serializer.deserialize overwrites them on
     * the finished object. Neither is a constructor argument, so code building an item directly
     * gets these defaults.
     */
    public String currency = "CNY";

    /**
     * Fails through Intrinsics, naming the parameter, if sku, title, description, type or property
     * is null; this happens before any field is assigned. The derived amounts use long division,
     * which truncates toward zero. For example, discountedPriceMilli 9990 gives price 9, and a
     * discounted price above the original, giving a difference of -500, yields discountAmount 0.
     */
    public InAppItem(int id, String sku, int planId, String title, String description, ItemType type, long priceMilli, long discountedPriceMilli, int discountPercent, Property property) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(property, "property");
        this.id = id;
        this.sku = sku;
        this.planId = planId;
        this.title = title;
        this.description = description;
        this.type = type;
        this.priceMilli = priceMilli;
        this.discountedPriceMilli = discountedPriceMilli;
        this.discountPercent = discountPercent;
        this.property = property;
        this.price = discountedPriceMilli / 1000;
        this.priceOrigin = priceMilli / 1000;
        this.discountAmount = (priceMilli - discountedPriceMilli) / 1000;
        // Must come after price is assigned, since it copies it; the mask constructor repeats this
        // same step.
        this.salePrice = this.price;
    }

    /** The price before the discount, in whole units. */
    public final long getOriginPrice() {
        return priceOrigin;
    }

    /** How much the discount takes off, in whole units. */
    public final long getDiscount() {
        return discountAmount;
    }

    /**
     * Returns discountPercent as stored; unlike the whole-unit getters, nothing here is computed.
     */
    public final int getDiscountRate() {
        return discountPercent;
    }

    /** The item's product properties (period, plan, counts), as callers name them. */
    public final Property getProduct() {
        return property;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InAppItem) {
                InAppItem inAppItem = (InAppItem) obj;
                if (this.id == inAppItem.id && Intrinsics.areEqual(this.sku, inAppItem.sku) && this.planId == inAppItem.planId && Intrinsics.areEqual(this.title, inAppItem.title) && Intrinsics.areEqual(this.description, inAppItem.description) && Intrinsics.areEqual(this.type, inAppItem.type) && this.priceMilli == inAppItem.priceMilli && this.discountedPriceMilli == inAppItem.discountedPriceMilli && this.discountPercent == inAppItem.discountPercent && Intrinsics.areEqual(this.property, inAppItem.property)) {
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
        int iLongValue;
        String skuValue = this.sku;
        int iHashCode = (((this.id * 31) + (skuValue != null ? skuValue.hashCode() : 0)) * 31 + this.planId) * 31;
        String str = this.title;
        int iHashCode2 = (iHashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        int iHashCode3 = (iHashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        ItemType itemType = this.type;
        int iHashCode4 = (iHashCode3 + (itemType != null ? itemType.hashCode() : 0)) * 31;
        iLongValue = Long.valueOf(this.priceMilli).hashCode();
        int iHashCode5 = (iHashCode4 + iLongValue) * 31;
        iLongValue = Long.valueOf(this.discountedPriceMilli).hashCode();
        int iHashCode6 = (((iHashCode5 + iLongValue) * 31) + this.discountPercent) * 31;
        Property property = this.property;
        return iHashCode6 + (property != null ? property.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InAppItem(id=");
        sb.append(this.id);
        sb.append(", sku=");
        sb.append(this.sku);
        sb.append(", membershipSpecId=");
        sb.append(this.planId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", priceMilli=");
        sb.append(this.priceMilli);
        sb.append(", discountedPriceMilli=");
        sb.append(this.discountedPriceMilli);
        sb.append(", discountPercent=");
        sb.append(this.discountPercent);
        sb.append(", property=");
        sb.append(this.property);
        sb.append(")");
        return sb.toString();
    }

    // Used by the generated serializer; each bit of mask marks a field that was read.
    public InAppItem(int mask, int id, String sku, int planId, String title, String description, ItemType type, long priceMilli, long discountedPriceMilli, int discountPercent, Property property, long price, long priceOrigin, long discountAmount) {
        // Checks run in field order, so when several fields are absent the exception names the
        // first one: mask 0 reports id. The sequential decode path passes Integer.MAX_VALUE, which
        // sets every bit.
        if ((mask & 1) == 0) {
            throw new MissingFieldException("id");
        }
        this.id = id;
        if ((mask & 2) == 0) {
            throw new MissingFieldException("sku");
        }
        this.sku = sku;
        // plan_id is the only optional element among the first ten. When it is absent, planId
        // becomes 0, the same value the encoder skips, so a round trip keeps 0.
        if ((mask & 4) != 0) {
            this.planId = planId;
        } else {
            this.planId = 0;
        }
        if ((mask & 8) == 0) {
            throw new MissingFieldException("title");
        }
        this.title = title;
        if ((mask & 16) == 0) {
            throw new MissingFieldException("description");
        }
        this.description = description;
        if ((mask & 32) == 0) {
            throw new MissingFieldException("type");
        }
        this.type = type;
        if ((mask & 64) == 0) {
            throw new MissingFieldException("price_milli");
        }
        this.priceMilli = priceMilli;
        if ((mask & 128) == 0) {
            throw new MissingFieldException("discounted_price_milli");
        }
        this.discountedPriceMilli = discountedPriceMilli;
        if ((mask & 256) == 0) {
            throw new MissingFieldException("discount_percent");
        }
        this.discountPercent = discountPercent;
        if ((mask & 512) == 0) {
            throw new MissingFieldException("properties");
        }
        this.property = property;
        // An absent derived amount is recomputed from the milli values with the same formulas the
        // public constructor uses. An encoded item that left them out therefore rebuilds the same
        // numbers.
        if ((mask & 1024) != 0) {
            this.price = price;
        } else {
            this.price = discountedPriceMilli / 1000;
        }
        if ((mask & 2048) != 0) {
            this.priceOrigin = priceOrigin;
        } else {
            this.priceOrigin = priceMilli / 1000;
        }
        if ((mask & 4096) != 0) {
            this.discountAmount = discountAmount;
        } else {
            this.discountAmount = (priceMilli - discountedPriceMilli) / 1000;
        }
        // Copies whatever price ended up as, whether read or recomputed; a decoded sale_price
        // replaces it afterwards in deserialize.
        this.salePrice = this.price;
    }

    /**
     * Each constant carries its own code, so reordering the constants leaves the codes unchanged.
     * getLabel exposes that code through LabelledEnum.
     */
    public enum ItemType implements LabelledEnum {
        COIN_AND_TRANS(0),
        COIN(1),
        TRANS(2),
        MEMBERSHIP(3),
        SUPER_DEAL(4);

        public final int code;

        ItemType(int code) {
            this.code = code;
        }

        @Override
        public int getLabel() {
            return this.code;
        }
    }

    /**
     * Built by handing LabelledEnumSerializer the Kotlin class of ItemType. The single INSTANCE is
     * what both serialize and deserialize in $serializer use for element 5.
     */
    public static final class ItemTypeSerializer extends LabelledEnumSerializer<ItemType> {
        public static final ItemTypeSerializer INSTANCE = new ItemTypeSerializer();

        public ItemTypeSerializer() {
            super(Reflection.getOrCreateKotlinClass(ItemType.class));
        }
    }

    /**
     * All six elements are required, and the only constructor takes a presence mask. Decoding
     * therefore fails as soon as any Property element is absent.
     */
    @Serializable
    public static final class Property {
        public static final Companion Companion = new Companion(null);
        public final boolean isHidden;
        public final int coinCount;
        public final int callCount;
        public final boolean buyOnce;
        public final String period;
        public final int planId;

        /**
         * The store product a subscription on this property is sold under. An in-app item's
         * property names no store product, so the plan id stands for it.
         */
        public final String getProductId() {
            return String.valueOf(planId);
        }

        /** A negative call count stands for no limit, as a cloud total of -1 does (UserCloudInfo). */
        public final boolean isUnlimited() {
            return callCount < 0;
        }

        /**
         * Coin packs for members whose plan gives the coin discount (five-code): the server sends
         * them hidden from everybody else.
         */
        public final boolean getFiveCodeMember() {
            return isHidden;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Property) {
                    Property property = (Property) obj;
                    if (this.isHidden == property.isHidden && this.coinCount == property.coinCount && this.callCount == property.callCount && this.buyOnce == property.buyOnce && Intrinsics.areEqual(this.period, property.period) && this.planId == property.planId) {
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
            int hidden = this.isHidden ? 1 : 0;
            int result = ((hidden * 31 + this.coinCount) * 31 + this.callCount) * 31;
            int once = this.buyOnce ? 1 : 0;
            result = (result + once) * 31;
            String str = this.period;
            return (result + (str != null ? str.hashCode() : 0)) * 31 + this.planId;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Property(isHidden=");
            sb.append(this.isHidden);
            sb.append(", coinCount=");
            sb.append(this.coinCount);
            sb.append(", callCount=");
            sb.append(this.callCount);
            sb.append(", firstOnly=");
            sb.append(this.buyOnce);
            sb.append(", period=");
            sb.append(this.period);
            sb.append(", specId=");
            return sb.append(this.planId).append(")").toString();
        }

        /**
         * Serializer for Property. The indices 0 to 5 used in serialize, childSerializers and
         * deserialize must match the addElement order in the static block.
         */
        public static final class $serializer implements GeneratedSerializer<Property> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                // The instance is created before the descriptor because the descriptor's
                // constructor takes the serializer it belongs to.
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.InAppItem.Property", $serializer, 6);
                // The false flag marks each element as having no default, which matches the mask
                // constructor, where every bit is mandatory.
                descriptor.addElement("is_hidden", false);
                descriptor.addElement("coin_count", false);
                descriptor.addElement("call_count", false);
                descriptor.addElement("buy_once", false);
                descriptor.addElement("period", false);
                descriptor.addElement("plan_id", false);
                $$serialDesc = descriptor;
            }

            private $serializer() {
            }

            @Override
            public void serialize(Encoder encoder, Property property) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(property, "value");
                SerialDescriptor serialDescriptor = $$serialDesc;
                CompositeEncoder output = encoder.beginStructure(serialDescriptor);
                Intrinsics.checkNotNullParameter(property, "self");
                Intrinsics.checkNotNullParameter(output, "output");
                Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
                output.encodeBooleanElement(serialDescriptor, 0, property.isHidden);
                output.encodeIntElement(serialDescriptor, 1, property.coinCount);
                output.encodeIntElement(serialDescriptor, 2, property.callCount);
                output.encodeBooleanElement(serialDescriptor, 3, property.buyOnce);
                output.encodeStringElement(serialDescriptor, 4, property.period);
                output.encodeIntElement(serialDescriptor, 5, property.planId);
                output.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                KSerializer[] serializers = new KSerializer[6];
                BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
                serializers[0] = booleanSerializer;
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                serializers[1] = intSerializer;
                serializers[2] = intSerializer;
                serializers[3] = booleanSerializer;
                serializers[4] = StringSerializer.INSTANCE;
                serializers[5] = intSerializer;
                return serializers;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public Property deserialize(Decoder decoder) {
                boolean isHidden;
                int planId;
                boolean buyOnce;
                int callCount;
                int coinCount;
                String period;
                int mask;
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor serialDescriptor = $$serialDesc;
                CompositeDecoder input = decoder.beginStructure(serialDescriptor);
                if (input.decodeSequentially()) {
                    isHidden = input.decodeBooleanElement(serialDescriptor, 0);
                    coinCount = input.decodeIntElement(serialDescriptor, 1);
                    callCount = input.decodeIntElement(serialDescriptor, 2);
                    buyOnce = input.decodeBooleanElement(serialDescriptor, 3);
                    period = input.decodeStringElement(serialDescriptor, 4);
                    planId = input.decodeIntElement(serialDescriptor, 5);
                    // Setting all bits means the mask constructor treats every field as read.
                    mask = Integer.MAX_VALUE;
                } else {
                    // Placeholders for absent elements; the mask, not these values, decides
                    // whether the constructor accepts the result.
                    period = null;
                    isHidden = false;
                    buyOnce = false;
                    callCount = 0;
                    coinCount = 0;
                    planId = 0;
                    mask = 0;
                    boolean reading = true;
                    while (reading) {
                        // If an index repeats, the later value overwrites the earlier one and sets
                        // the same bit again, so the last occurrence wins.
                        int index = input.decodeElementIndex(serialDescriptor);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            isHidden = input.decodeBooleanElement(serialDescriptor, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            coinCount = input.decodeIntElement(serialDescriptor, 1);
                            mask |= 2;
                        } else if (index == 2) {
                            callCount = input.decodeIntElement(serialDescriptor, 2);
                            mask |= 4;
                        } else if (index == 3) {
                            buyOnce = input.decodeBooleanElement(serialDescriptor, 3);
                            mask |= 8;
                        } else if (index == 4) {
                            period = input.decodeStringElement(serialDescriptor, 4);
                            mask |= 16;
                        } else {
                            if (index != 5) {
                                // Any index outside 0 to 5 ends decoding with an exception rather
                                // than being skipped.
                                throw new UnknownFieldException(index);
                            }
                            planId = input.decodeIntElement(serialDescriptor, 5);
                            mask |= 32;
                        }
                    }
                }
                // The structure is closed before the object is built, so any MissingFieldException
                // from the constructor comes after the whole element has been consumed.
                input.endStructure(serialDescriptor);
                return new Property(mask, isHidden, coinCount, callCount, buyOnce, period, planId);
            }
        }

        // Used by the generated serializer; each bit of mask marks a field that was read.
        public Property(int mask, boolean isHidden, int coinCount, int callCount, boolean buyOnce, String period, int planId) {
            // Mask 63 (0b111111) passes every check. Mask 47 (0b101111) lacks bit 16 and fails
            // naming period, even though the bits before it are set.
            if ((mask & 1) == 0) {
                throw new MissingFieldException("is_hidden");
            }
            this.isHidden = isHidden;
            if ((mask & 2) == 0) {
                throw new MissingFieldException("coin_count");
            }
            this.coinCount = coinCount;
            if ((mask & 4) == 0) {
                throw new MissingFieldException("call_count");
            }
            this.callCount = callCount;
            if ((mask & 8) == 0) {
                throw new MissingFieldException("buy_once");
            }
            this.buyOnce = buyOnce;
            if ((mask & 16) == 0) {
                throw new MissingFieldException("period");
            }
            this.period = period;
            if ((mask & 32) == 0) {
                throw new MissingFieldException("plan_id");
            }
            this.planId = planId;
        }

        /**
         * Returned by serializer(), this hands kotlinx.serialization the Property serializer; the
         * DefaultConstructorMarker overload only delegates to the no-argument one.
         */
        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer<Property> serializer() {
                return $serializer.INSTANCE;
            }
        }
    }

    /**
     * Serializer for InAppItem with fifteen elements: the ten constructor fields, then the three
     * derived amounts, then sale_price and currency. Their index order sets the slots in
     * childSerializers and the bit values in deserialize.
     */
    public static final class $serializer implements GeneratedSerializer<InAppItem> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.InAppItem", $serializer, 15);
            descriptor.addElement("id", false);
            descriptor.addElement("sku", false);
            // The true flag marks plan_id and elements 10 to 14 as optional. When absent, they are
            // filled by the mask constructor or left at the object's own defaults.
            descriptor.addElement("plan_id", true);
            descriptor.addElement("title", false);
            descriptor.addElement("description", false);
            descriptor.addElement("type", false);
            descriptor.addElement("price_milli", false);
            descriptor.addElement("discounted_price_milli", false);
            descriptor.addElement("discount_percent", false);
            descriptor.addElement("properties", false);
            // These three serial names are camel case, while the other elements use underscores;
            // the spelling must match the serialized keys exactly.
            descriptor.addElement("price", true);
            descriptor.addElement("priceOrigin", true);
            descriptor.addElement("discountAmount", true);
            descriptor.addElement("sale_price", true);
            descriptor.addElement("currency", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, InAppItem inAppItem) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(inAppItem, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(inAppItem, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            output.encodeIntElement(serialDescriptor, 0, inAppItem.id);
            output.encodeStringElement(serialDescriptor, 1, inAppItem.sku);
            // A planId of 0 is exactly what decoding fills in when plan_id is absent, so it is
            // left out unless defaults are requested.
            boolean z2 = inAppItem.planId != 0;
            if (z2 || output.shouldEncodeElementDefault(serialDescriptor, 2)) {
                output.encodeIntElement(serialDescriptor, 2, inAppItem.planId);
            }
            output.encodeStringElement(serialDescriptor, 3, inAppItem.title);
            output.encodeStringElement(serialDescriptor, 4, inAppItem.description);
            output.encodeSerializableElement(serialDescriptor, 5, InAppItem.ItemTypeSerializer.INSTANCE, inAppItem.type);
            output.encodeLongElement(serialDescriptor, 6, inAppItem.priceMilli);
            output.encodeLongElement(serialDescriptor, 7, inAppItem.discountedPriceMilli);
            output.encodeIntElement(serialDescriptor, 8, inAppItem.discountPercent);
            output.encodeSerializableElement(serialDescriptor, 9, InAppItem.Property.$serializer.INSTANCE, inAppItem.property);
            // Compared with the constructor's own formula. With discountedPriceMilli 9990 and
            // price 9, nothing is written, and a decoder recomputes the same 9.
            boolean z3 = inAppItem.price != inAppItem.discountedPriceMilli / 1000;
            if (z3 || output.shouldEncodeElementDefault(serialDescriptor, 10)) {
                output.encodeLongElement(serialDescriptor, 10, inAppItem.price);
            }
            boolean z4 = inAppItem.priceOrigin != inAppItem.priceMilli / 1000;
            if (z4 || output.shouldEncodeElementDefault(serialDescriptor, 11)) {
                output.encodeLongElement(serialDescriptor, 11, inAppItem.priceOrigin);
            }
            boolean z5 = inAppItem.discountAmount != (inAppItem.priceMilli - inAppItem.discountedPriceMilli) / 1000;
            if (z5 || output.shouldEncodeElementDefault(serialDescriptor, 12)) {
                output.encodeLongElement(serialDescriptor, 12, inAppItem.discountAmount);
            }
            // sale_price is compared with price rather than a formula, because both constructors
            // set salePrice from price.
            if (inAppItem.salePrice != inAppItem.price || output.shouldEncodeElementDefault(serialDescriptor, 13)) {
                output.encodeLongElement(serialDescriptor, 13, inAppItem.salePrice);
            }
            // currency is left out while it still equals the field's initial value.
            if (!Intrinsics.areEqual(inAppItem.currency, "CNY") || output.shouldEncodeElementDefault(serialDescriptor, 14)) {
                output.encodeStringElement(serialDescriptor, 14, inAppItem.currency);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[15];
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[0] = intSerializer;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[1] = stringSerializer;
            serializers[2] = intSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            serializers[5] = ItemTypeSerializer.INSTANCE;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            serializers[6] = longSerializer;
            serializers[7] = longSerializer;
            serializers[8] = intSerializer;
            serializers[9] = Property.$serializer.INSTANCE;
            serializers[10] = longSerializer;
            serializers[11] = longSerializer;
            serializers[12] = longSerializer;
            serializers[13] = longSerializer;
            serializers[14] = stringSerializer;
            return serializers;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public InAppItem deserialize(Decoder decoder) {
            int id;
            String sku;
            int planId;
            String title;
            String description;
            ItemType itemType;
            long priceMilli;
            long discountedPriceMilli;
            int discountPercent;
            Property property;
            long price;
            long priceOrigin;
            long discountAmount;
            int mask;
            // Nullable boxes so an element that never appeared can be told apart from a real zero
            // or value.
            Long salePrice = null;
            String currency = null;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            if (input.decodeSequentially()) {
                id = input.decodeIntElement(serialDescriptor, 0);
                sku = input.decodeStringElement(serialDescriptor, 1);
                planId = input.decodeIntElement(serialDescriptor, 2);
                title = input.decodeStringElement(serialDescriptor, 3);
                description = input.decodeStringElement(serialDescriptor, 4);
                // Passes null as the previous value because nothing has been read yet; the indexed
                // loop passes the earlier value instead, which matters only when an index repeats.
                itemType = input.decodeSerializableElement(serialDescriptor, 5, ItemTypeSerializer.INSTANCE, null);
                priceMilli = input.decodeLongElement(serialDescriptor, 6);
                discountedPriceMilli = input.decodeLongElement(serialDescriptor, 7);
                discountPercent = input.decodeIntElement(serialDescriptor, 8);
                property = input.decodeSerializableElement(serialDescriptor, 9, InAppItem.Property.$serializer.INSTANCE, null);
                price = input.decodeLongElement(serialDescriptor, 10);
                priceOrigin = input.decodeLongElement(serialDescriptor, 11);
                discountAmount = input.decodeLongElement(serialDescriptor, 12);
                salePrice = input.decodeLongElement(serialDescriptor, 13);
                currency = input.decodeStringElement(serialDescriptor, 14);
                // Sequential mode reads all fifteen elements, so salePrice and currency are both
                // non-null here and always applied.
                mask = Integer.MAX_VALUE;
            } else {
                boolean reading = true;
                sku = null;
                title = null;
                description = null;
                itemType = null;
                property = null;
                // Zero placeholders for the derived amounts go unused when their bits stay clear,
                // because the constructor then computes them from the milli values.
                price = 0;
                priceOrigin = 0;
                discountedPriceMilli = 0;
                priceMilli = 0;
                discountAmount = 0;
                discountPercent = 0;
                planId = 0;
                id = 0;
                mask = 0;
                while (reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = input.decodeIntElement(serialDescriptor, 0);
                            mask |= 1;
                            break;
                        case 1:
                            sku = input.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                            break;
                        case 2:
                            planId = input.decodeIntElement(serialDescriptor, 2);
                            mask |= 4;
                            break;
                        case 3:
                            title = input.decodeStringElement(serialDescriptor, 3);
                            mask |= 8;
                            break;
                        case 4:
                            description = input.decodeStringElement(serialDescriptor, 4);
                            mask |= 16;
                            break;
                        case 5:
                            itemType = input.decodeSerializableElement(serialDescriptor, 5, ItemTypeSerializer.INSTANCE, itemType);
                            mask |= 32;
                            break;
                        case 6:
                            priceMilli = input.decodeLongElement(serialDescriptor, 6);
                            mask |= 64;
                            break;
                        case 7:
                            discountedPriceMilli = input.decodeLongElement(serialDescriptor, 7);
                            mask |= 128;
                            break;
                        case 8:
                            discountPercent = input.decodeIntElement(serialDescriptor, 8);
                            mask |= 256;
                            break;
                        case 9:
                            property = input.decodeSerializableElement(serialDescriptor, 9, InAppItem.Property.$serializer.INSTANCE, property);
                            mask |= 512;
                            break;
                        case 10:
                            price = input.decodeLongElement(serialDescriptor, 10);
                            mask |= 1024;
                            break;
                        case 11:
                            priceOrigin = input.decodeLongElement(serialDescriptor, 11);
                            mask |= 2048;
                            break;
                        case 12:
                            discountAmount = input.decodeLongElement(serialDescriptor, 12);
                            mask |= 4096;
                            break;
                        case 13:
                            // Sets no mask bit: its presence shows only as salePrice becoming
                            // non-null, and the same holds for currency.
                            salePrice = input.decodeLongElement(serialDescriptor, 13);
                            break;
                        case 14:
                            currency = input.decodeStringElement(serialDescriptor, 14);
                            break;
                        default:
                            // Any index outside 0 to 14 ends decoding with an exception.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(serialDescriptor);
            // Throws MissingFieldException for the first required element whose bit is clear,
            // before salePrice or currency are looked at.
            InAppItem item = new InAppItem(mask, id, sku, planId, title, description, itemType, priceMilli, discountedPriceMilli, discountPercent, property, price, priceOrigin, discountAmount);
            // For example, input with price 9 and no sale_price keeps salePrice at 9, while input
            // with sale_price 8 ends with salePrice 8 even though price stays 9.
            if (salePrice != null) {
                item.salePrice = salePrice;
            }
            if (currency != null) {
                item.currency = currency;
            }
            return item;
        }
    }

    /**
     * Returned by serializer(), this hands kotlinx.serialization the InAppItem serializer; the
     * DefaultConstructorMarker overload delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<InAppItem> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
