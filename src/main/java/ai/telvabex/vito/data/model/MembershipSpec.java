/*
 * Models a membership plan that is read from and written to kotlinx.serialization formats. It
 * holds an int id, four required text fields and a map from keys to Property entries; each
 * Property is a text/sub_text/value triple whose fields are optional and default to an empty
 * string. Each class has a generated $serializer singleton, reached through its Companion.
 * Decoding gathers fields into locals, records which were seen in a bit mask, and hands both to
 * the mask-taking constructor. getFeatures turns known property keys into sorted
 * PaymentDescription items, while getType reads the "type" property that isFree and isTrial test.
 */
package ai.telvabex.vito.data.model;

import app.visible.model.PaymentDescription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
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
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class MembershipSpec {
    public final int id;

    @Serializable
    public static final class Property {
        public final String text;
        public final String subText;
        public final String value;

        public Property() {
            this.text = "";
            this.subText = "";
            this.value = "";
        }

        // seen0 has one bit per field that was present; missing fields fall back to ""
        public Property(int seen0, String text, String subText, String value) {
            // Bit 1 is text, 2 is subText and 4 is value, matching element indexes 0, 1 and 2; for
            // example, seen0 = 5 keeps text and value and blanks subText.
            if ((seen0 & 1) != 0) {
                this.text = text;
            } else {
                this.text = "";
            }
            if ((seen0 & 2) != 0) {
                this.subText = subText;
            } else {
                this.subText = "";
            }
            if ((seen0 & 4) != 0) {
                this.value = value;
            } else {
                this.value = "";
            }
        }

        /**
         * Singleton serializer whose descriptor lists the three elements under their serial names,
         * all marked optional, so a missing key is not an error when decoding.
         */
        public static final class $serializer implements GeneratedSerializer<Property> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;
            static {
                INSTANCE = new $serializer();
                // The element count 3 and the order of the addElement calls fix the indexes used
                // in serialize, deserialize and childSerializers, so all four must stay in step.
                PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.MembershipSpec.Property", INSTANCE, 3);
                descriptor.addElement("text", true);
                descriptor.addElement("sub_text", true);
                descriptor.addElement("value", true);
                $$serialDesc = descriptor;
            }

            private $serializer() {}

            @Override
            public void serialize(Encoder encoder, Property value) {
                SerialDescriptor serialDesc = $$serialDesc;
                // Round trip example: a Property with text "" written by a format that skips
                // defaults has no text key, and decoding restores "" through the cleared mask bit.
                CompositeEncoder output = encoder.beginStructure(serialDesc);
                // Fields still holding their default are only written when the format asks for defaults
                if (!Intrinsics.areEqual(value.text, "") || output.shouldEncodeElementDefault(serialDesc, 0)) {
                    output.encodeStringElement(serialDesc, 0, value.text);
                }
                if (!Intrinsics.areEqual(value.subText, "") || output.shouldEncodeElementDefault(serialDesc, 1)) {
                    output.encodeStringElement(serialDesc, 1, value.subText);
                }
                if (!Intrinsics.areEqual(value.value, "") || output.shouldEncodeElementDefault(serialDesc, 2)) {
                    output.encodeStringElement(serialDesc, 2, value.value);
                }
                output.endStructure(serialDesc);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                // Property has no type parameters, so the shared empty array is returned.
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public Property deserialize(Decoder decoder) {
                SerialDescriptor serialDesc = $$serialDesc;
                CompositeDecoder input = decoder.beginStructure(serialDesc);
                String text;
                String subText;
                String value;
                int seen0;
                // A format that reports decodeSequentially delivers every element in index order,
                // so the else branch reads all three directly; other formats announce each
                // element's index and may omit or reorder elements.
                if (!input.decodeSequentially()) {
                    text = null;
                    subText = null;
                    value = null;
                    seen0 = 0;
                    while (true) {
                        int index = input.decodeElementIndex(serialDesc);
                        // -1 is CompositeDecoder.DECODE_DONE, which marks the end of the
                        // structure.
                        if (index == -1) {
                            break;
                        }
                        if (index == 0) {
                            text = input.decodeStringElement(serialDesc, 0);
                            seen0 |= 1;
                        } else if (index == 1) {
                            subText = input.decodeStringElement(serialDesc, 1);
                            seen0 |= 2;
                        } else if (index == 2) {
                            value = input.decodeStringElement(serialDesc, 2);
                            seen0 |= 4;
                        } else {
                            // An index outside 0..2 fails the whole decode.
                            throw new UnknownFieldException(index);
                        }
                    }
                } else {
                    text = input.decodeStringElement(serialDesc, 0);
                    subText = input.decodeStringElement(serialDesc, 1);
                    value = input.decodeStringElement(serialDesc, 2);
                    // Integer.MAX_VALUE has every low bit set, which marks all fields as present.
                    seen0 = Integer.MAX_VALUE;
                }
                input.endStructure(serialDesc);
                // Locals left null for absent fields become "" in the constructor because their
                // bits stay clear.
                return new Property(seen0, text, subText, value);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // One serializer per element, in descriptor index order.
                return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
            }
        }

        /**
         * serializer() returns the shared Property.$serializer instance; the
         * DefaultConstructorMarker overload is the one used to build the static Companion field.
         */
        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            }

            public final KSerializer<Property> serializer() {
                return $serializer.INSTANCE;
            }
        }

        public static final Companion Companion = new Companion(null);

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Property)) {
                return false;
            }
            Property property = (Property) other;
            // Compares field by field; Intrinsics.areEqual treats two nulls as equal.
            return Intrinsics.areEqual(this.text, property.text) && Intrinsics.areEqual(this.subText, property.subText) && Intrinsics.areEqual(this.value, property.value);
        }

        @Override
        public int hashCode() {
            String text = this.text;
            // Hashes the same three fields that equals compares, using multiplier 31 with null
            // counting as 0, so equal Properties hash alike.
            int hashCode = (text != null ? text.hashCode() : 0) * 31;
            String subText = this.subText;
            int hashCode2 = (hashCode + (subText != null ? subText.hashCode() : 0)) * 31;
            String value = this.value;
            return hashCode2 + (value != null ? value.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Labels the second field with its serial name sub_text rather than its field name
            // subText.
            StringBuilder sb = new StringBuilder("Property(text=");
            sb.append(this.text);
            sb.append(", sub_text=");
            sb.append(this.subText);
            sb.append(", value=");
            sb.append(this.value);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * serializer() returns the shared MembershipSpec.$serializer singleton.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final KSerializer<MembershipSpec> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final Companion Companion = new Companion(null);

    public final String title;
    public final String description;
    public final String subTitle;
    public final String subDescription;
    /**
     * getFeatures and getType read this map without a null check; a decoded instance always has
     * it, because the constructor throws when the properties bit is clear.
     */
    public final Map<String, Property> properties;

    public static final class $serializer implements GeneratedSerializer<MembershipSpec> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;
        static {
            INSTANCE = new $serializer();
            // Every element is added as non-optional, so a decode that omits any of the six ends
            // in MissingFieldException from the constructor.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.MembershipSpec", INSTANCE, 6);
            descriptor.addElement("id", false);
            descriptor.addElement("title", false);
            descriptor.addElement("description", false);
            descriptor.addElement("sub_title", false);
            descriptor.addElement("sub_description", false);
            descriptor.addElement("properties", false);
            $$serialDesc = descriptor;
        }

        private $serializer() {}

        @Override
        public void serialize(Encoder encoder, MembershipSpec value) {
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Every field is written unconditionally, in index order 0 to 5, unlike Property,
            // where empty strings may be skipped.
            output.encodeIntElement(serialDesc, 0, value.id);
            output.encodeStringElement(serialDesc, 1, value.title);
            output.encodeStringElement(serialDesc, 2, value.description);
            output.encodeStringElement(serialDesc, 3, value.subTitle);
            output.encodeStringElement(serialDesc, 4, value.subDescription);
            // The map is written with a LinkedHashMapSerializer that uses String keys and
            // Property.$serializer values, built anew on each call.
            output.encodeSerializableElement(serialDesc, 5, new LinkedHashMapSerializer(StringSerializer.INSTANCE, Property.$serializer.INSTANCE), value.properties);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public MembershipSpec deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int id;
            Map map;
            String subTitle;
            String subDescription;
            String description;
            String title;
            int seen0;
            // Uses the same two decoding paths as Property.$serializer: an indexed loop that
            // builds the presence mask, or a fixed sequential read with all bits set.
            if (!input.decodeSequentially()) {
                id = 0;
                title = null;
                description = null;
                subTitle = null;
                subDescription = null;
                map = null;
                seen0 = 0;
                while (true) {
                    int index = input.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        break;
                    }
                    if (index == 0) {
                        id = input.decodeIntElement(serialDesc, 0);
                        seen0 |= 1;
                    } else if (index == 1) {
                        title = input.decodeStringElement(serialDesc, 1);
                        seen0 |= 2;
                    } else if (index == 2) {
                        description = input.decodeStringElement(serialDesc, 2);
                        seen0 |= 4;
                    } else if (index == 3) {
                        subTitle = input.decodeStringElement(serialDesc, 3);
                        seen0 |= 8;
                    } else if (index == 4) {
                        subDescription = input.decodeStringElement(serialDesc, 4);
                        seen0 |= 16;
                    } else if (index == 5) {
                        // The map decoded so far is passed back as the previous value, so a
                        // repeated properties element is handed the earlier result.
                        map = (Map) input.decodeSerializableElement(serialDesc, 5, new LinkedHashMapSerializer(StringSerializer.INSTANCE, Property.$serializer.INSTANCE), map);
                        seen0 |= 32;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            } else {
                id = input.decodeIntElement(serialDesc, 0);
                title = input.decodeStringElement(serialDesc, 1);
                description = input.decodeStringElement(serialDesc, 2);
                subTitle = input.decodeStringElement(serialDesc, 3);
                subDescription = input.decodeStringElement(serialDesc, 4);
                map = (Map) input.decodeSerializableElement(serialDesc, 5, new LinkedHashMapSerializer(StringSerializer.INSTANCE, Property.$serializer.INSTANCE), null);
                seen0 = Integer.MAX_VALUE;
            }
            input.endStructure(serialDesc);
            // Passing the mask lets the constructor report the first missing field by its serial
            // name.
            return new MembershipSpec(seen0, id, title, description, subTitle, subDescription, map);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entry order must match the six descriptor indexes, and the map entry uses the same
            // key and value serializers as serialize.
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, stringSerializer, new LinkedHashMapSerializer(stringSerializer, Property.$serializer.INSTANCE)};
        }
    }

    // seen0 has one bit per field that was present; every field is required
    public MembershipSpec(int seen0, int id, String title, String description, String subTitle, String subDescription, Map map) {
        // Bits are checked in index order and the first clear one throws; for example, seen0 = 31
        // (bits 1 to 16 set) fails with MissingFieldException("properties"), while a sequential
        // decode's Integer.MAX_VALUE passes all six checks.
        if ((seen0 & 1) == 0) {
            throw new MissingFieldException("id");
        }
        this.id = id;
        if ((seen0 & 2) == 0) {
            throw new MissingFieldException("title");
        }
        this.title = title;
        if ((seen0 & 4) == 0) {
            throw new MissingFieldException("description");
        }
        this.description = description;
        if ((seen0 & 8) == 0) {
            throw new MissingFieldException("sub_title");
        }
        this.subTitle = subTitle;
        if ((seen0 & 16) == 0) {
            throw new MissingFieldException("sub_description");
        }
        this.subDescription = subDescription;
        if ((seen0 & 32) == 0) {
            throw new MissingFieldException("properties");
        }
        this.properties = map;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MembershipSpec)) {
            return false;
        }
        MembershipSpec membershipSpec = (MembershipSpec) other;
        // Compares all six fields; the properties maps are compared with Map.equals, so by their
        // entries rather than their iteration order.
        return this.id == membershipSpec.id && Intrinsics.areEqual(this.title, membershipSpec.title) && Intrinsics.areEqual(this.description, membershipSpec.description) && Intrinsics.areEqual(this.subTitle, membershipSpec.subTitle) && Intrinsics.areEqual(this.subDescription, membershipSpec.subDescription) && Intrinsics.areEqual(this.properties, membershipSpec.properties);
    }

    /**
     * Each known key yields one PaymentDescription subtype built from the entry's text, and it is
     * kept only when the entry's value enables it. Unknown keys, including "type", add nothing.
     * The result is sorted by code with FeatureOrderComparator, so its order does not follow the
     * map's order.
     */
    public final List<PaymentDescription> getFeatures() {
        Map<String, Property> properties = this.properties;
        Collection<PaymentDescription> features = new ArrayList<>();
        for (Map.Entry<String, Property> entry : properties.entrySet()) {
            String key = entry.getKey();
            Property property = entry.getValue();
            PaymentDescription paymentDescription = null;
            // The switch on the key string is exact and case-sensitive.
            switch (key) {
                case "capture_as_text": {
                    PaymentDescription.TwoCode twoCode = new PaymentDescription.TwoCode(property.text);
                    // Boolean.parseBoolean returns true only for "true" in any letter case, so
                    // "1", "yes" and the default "" all leave the feature out.
                    if (Boolean.parseBoolean(property.value)) {
                        paymentDescription = twoCode;
                    }
                    break;
                }
                case "coin_discount": {
                    PaymentDescription.FiveCode fiveCode = new PaymentDescription.FiveCode(property.text);
                    if (Boolean.parseBoolean(property.value)) {
                        paymentDescription = fiveCode;
                    }
                    break;
                }
                case "capture_as_audio": {
                    PaymentDescription.OneCode oneCode = new PaymentDescription.OneCode(property.text);
                    if (Boolean.parseBoolean(property.value)) {
                        paymentDescription = oneCode;
                    }
                    break;
                }
                case "no_lock": {
                    PaymentDescription.ThreeCode threeCode = new PaymentDescription.ThreeCode(property.text);
                    if (Boolean.parseBoolean(property.value)) {
                        paymentDescription = threeCode;
                    }
                    break;
                }
                case "cloud": {
                    PaymentDescription.SixCode sixCode = new PaymentDescription.SixCode(property.text);
                    if (Boolean.parseBoolean(property.value)) {
                        paymentDescription = sixCode;
                    }
                    break;
                }
                case "no_trans_limit": {
                    PaymentDescription.ZeroCode zeroCode = new PaymentDescription.ZeroCode(property.text);
                    if (Boolean.parseBoolean(property.value)) {
                        paymentDescription = zeroCode;
                    }
                    break;
                }
                case "priority": {
                    PaymentDescription.FourCode fourCode = new PaymentDescription.FourCode(property.text);
                    // A value that is not a number counts as 0
                    Object parsed;
                    try {
                        // Example: "3" parses to 3 and keeps FourCode; "0" and "-2" parse but fail
                        // the > 0 test; "" and "high" throw NumberFormatException, which is caught
                        // and wrapped as a Result.Failure.
                        parsed = Integer.parseInt(property.value);
                    } catch (Throwable e) {
                        parsed = ResultKt.createFailure(e);
                    }
                    // On success parsed already holds the boxed Integer, so only the failure case
                    // needs replacing before the Number cast.
                    if (parsed instanceof Result.Failure) {
                        parsed = 0;
                    }
                    if (((Number) parsed).intValue() > 0) {
                        paymentDescription = fourCode;
                    }
                    break;
                }
                default:
                    break;
            }
            // A null here means the key was unknown or its value did not enable the feature.
            if (paymentDescription != null) {
                features.add(paymentDescription);
            }
        }
        // sortedWith returns a new list ordered by each item's code.
        return CollectionsKt.sortedWith(CollectionsKt.toList(features), new FeatureOrderComparator<>());
    }

    /**
     * Returns the "type" property's value. With no "type" entry, String.valueOf receives null and
     * returns the four-letter string "null" rather than a Java null, so callers can call methods
     * on the result.
     */
    public final String getType() {
        Property property = this.properties.get("type");
        return String.valueOf(property != null ? property.value : null);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme over all six fields that equals compares, starting
        // from id, with null fields counting as 0.
        int i = this.id * 31;
        String str = this.title;
        int hashCode = (((i + (str != null ? str.hashCode() : 0)) * 31) + (this.description != null ? this.description.hashCode() : 0)) * 31;
        String str2 = this.subTitle;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.subDescription;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        Map<String, Property> map = this.properties;
        return hashCode3 + (map != null ? map.hashCode() : 0);
    }

    public final boolean isFree() {
        // This is an exact, case-sensitive match, so a type of "Free" is not free, and neither is
        // a missing type, which reads as "null".
        return Intrinsics.areEqual(getType(), "free");
    }

    /** A trial plan: its "type" names it. */
    public final boolean isTrial() {
        // This is a substring test: any type containing "trial", such as "free_trial", counts,
        // while a missing type's "null" does not.
        return getType().contains("trial");
    }

    @Override
    public String toString() {
        // Prints Kotlin field names such as subTitle, not serial names.
        StringBuilder sb = new StringBuilder();
        sb.append("MembershipSpec(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", subTitle=");
        sb.append(this.subTitle);
        sb.append(", subDescription=");
        sb.append(this.subDescription);
        sb.append(", ");
        sb.append("properties=");
        sb.append(this.properties);
        sb.append(")");
        return sb.toString();
    }
}
