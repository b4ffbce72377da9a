/*
 * Holds settings read through kotlinx.serialization under snake_case serial names, where every key
 * is optional and falls back to a built-in default. Eleven fields are set by constructors. The
 * no-argument one fills all defaults through the mask constructor, and the deserializer uses the
 * seen1 constructor, which keeps decoded values and defaults the rest. Four more fields have field
 * initializers and are copied onto the result after construction. The serializer skips any field
 * equal to its default unless the encoder asks for defaults, so an omitted key decodes back to the
 * same value.
 */
package ai.telvabex.vito.data.model;

import app.logging.DeviceUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class Settings {

    /**
     * Key "min_code", default 1. This field, fineCode, latestVersion, hostIncreaseCoin,
     * maxServiceCoin and both duration strings are not final, so they can change after
     * construction, and equals, hashCode and getMaxRecordDuration read their current values.
     */
    public int minCode;

    /**
     * Key "fine_code", default 13.
     */
    public int fineCode;

    /**
     * Key "latest_version", default "1.0.0". The mask constructor rejects null for it.
     */
    public String latestVersion;

    /**
     * Key "default_service_coin", default 8.
     */
    public final int defaultServiceCoin;

    /**
     * Key "default_service_call", default 20.
     */
    public final int defaultServiceCall;

    /**
     * Key "coin_per_record", default 1.
     */
    public final int coinPerRecord;

    /**
     * Key "record_display_delay_second" (the serial name differs from the field name), default 30.
     * It is the only long among the constructor fields, so it uses LongSerializer and
     * Long.hashCode.
     */
    public final long recordUnlockDelaySec;

    /**
     * Key "host_increase_coin", default 20.
     */
    public int hostIncreaseCoin;

    /**
     * Key "max_service_coin", default 200.
     */
    public int maxServiceCoin;

    /**
     * Key "record_duration_max", default "4h". getMaxRecordDuration parses this string.
     */
    public String maxRecordDurationString;

    /**
     * Key "record_duration_min", default "10s".
     */
    public String minRecordDurationString;

    // Invitees that earn the host a reward ("invite_count"), the invite progress bar's maximum
    // ("invite_max"), how long a call is paid back ("payback_duration", a duration string like
    // "10s") and the coins a new member gets for joining ("join_present_coins"). Absent keys keep
    // these defaults; they are set after the eleven fields above are built.
    public int inviteCount = 10;

    public int inviteMax = 10;

    public String paybackDuration = "10s";

    public int joinPresentCoins = 0;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {

        }

        public final KSerializer<Settings> serializer() {
            // Returns the single $serializer.INSTANCE, so every lookup shares one serializer and
            // its fifteen-element descriptor.
            return Settings.$serializer.INSTANCE;
        }

    }

    public Settings() {
        // Mask 2047 is 2^11 - 1, so all eleven low bits are set and every argument is replaced by
        // its default before the null checks run. The nulls passed here never reach those checks,
        // and the four trailing fields keep their initializers.
        this(0, 0, null, 0, 0, 0, 0L, 0, 0, null, null, 2047);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares all fifteen fields, including the four set after construction. Strings go
        // through Intrinsics.areEqual, so two nulls count as equal.
        if (this != obj) {
            if (obj instanceof Settings) {
                Settings settings = (Settings) obj;
                if (this.minCode == settings.minCode && this.fineCode == settings.fineCode && Intrinsics.areEqual(this.latestVersion, settings.latestVersion) && this.defaultServiceCoin == settings.defaultServiceCoin && this.defaultServiceCall == settings.defaultServiceCall && this.coinPerRecord == settings.coinPerRecord && this.recordUnlockDelaySec == settings.recordUnlockDelaySec && this.hostIncreaseCoin == settings.hostIncreaseCoin && this.maxServiceCoin == settings.maxServiceCoin && Intrinsics.areEqual(this.maxRecordDurationString, settings.maxRecordDurationString) && Intrinsics.areEqual(this.minRecordDurationString, settings.minRecordDurationString) && this.inviteCount == settings.inviteCount && this.inviteMax == settings.inviteMax && Intrinsics.areEqual(this.paybackDuration, settings.paybackDuration) && this.joinPresentCoins == settings.joinPresentCoins) {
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
        // This is the 31-multiplier fold over all fifteen fields in declaration order. Null strings
        // add 0, and recordUnlockDelaySec is folded to an int with Long.hashCode first.
        int result = ((this.minCode * 31 + fineCode) * 31);
        String version = this.latestVersion;
        result = ((((result + (version != null ? version.hashCode() : 0)) * 31 + defaultServiceCoin) * 31 + defaultServiceCall) * 31 + coinPerRecord) * 31;
        result = (((Long.hashCode(recordUnlockDelaySec) + result) * 31 + hostIncreaseCoin) * 31 + maxServiceCoin) * 31;
        result = (result + (maxRecordDurationString != null ? maxRecordDurationString.hashCode() : 0)) * 31;
        result = (result + (minRecordDurationString != null ? minRecordDurationString.hashCode() : 0)) * 31;
        result = ((result + inviteCount) * 31 + inviteMax) * 31;
        result = (result + (paybackDuration != null ? paybackDuration.hashCode() : 0)) * 31;
        return result + joinPresentCoins;
    }

    @Override
    public String toString() {
        // Prints the eleven constructor fields in declaration order.
        return "Settings(minCode=" + this.minCode + ", fineCode=" + this.fineCode + ", latestVersion=" + this.latestVersion + ", defaultServiceCoin=" + this.defaultServiceCoin + ", defaultServiceCall=" + this.defaultServiceCall + ", coinPerRecord=" + this.coinPerRecord + ", recordUnlockDelaySec=" + this.recordUnlockDelaySec + ", hostIncreaseCoin=" + this.hostIncreaseCoin + ", maxServiceCoin=" + this.maxServiceCoin + ", maxRecordDurationString=" + this.maxRecordDurationString + ", minRecordDurationString=" + this.minRecordDurationString + ")";
    }

    // Parsed value of maxRecordDurationString
    public final long getMaxRecordDuration() {
        // Parses on every call instead of caching, so a later change to the mutable
        // maxRecordDurationString shows up in the next result.
        return DeviceUtil.INSTANCE.parseDurationMillis(maxRecordDurationString);
    }

    public static final class $serializer implements GeneratedSerializer<Settings> {
        public static final $serializer INSTANCE = new $serializer();

        private $serializer() {

        }

        private static final SerialDescriptor descriptor;
        static {
            // Fifteen elements, each marked optional (true), so no key is required. Element index
            // i matches switch case i in deserialize and position i in childSerializers, and for i
            // up to 10 it matches bit 1 << i of seen. For example, index 6,
            // "record_display_delay_second", sets bit 64.
            PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.Settings", INSTANCE, 15);
            plugin.addElement("min_code", true);
            plugin.addElement("fine_code", true);
            plugin.addElement("latest_version", true);
            plugin.addElement("default_service_coin", true);
            plugin.addElement("default_service_call", true);
            plugin.addElement("coin_per_record", true);
            plugin.addElement("record_display_delay_second", true);
            plugin.addElement("host_increase_coin", true);
            plugin.addElement("max_service_coin", true);
            plugin.addElement("record_duration_max", true);
            plugin.addElement("record_duration_min", true);
            plugin.addElement("invite_count", true);
            plugin.addElement("invite_max", true);
            plugin.addElement("payback_duration", true);
            plugin.addElement("join_present_coins", true);
            descriptor = plugin;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Settings deserialize(Decoder decoder) {
            int minCode;
            int fineCode;
            String latestVersion;
            int defaultServiceCoin;
            int defaultServiceCall;
            int coinPerRecord;
            long recordUnlockDelaySec;
            int hostIncreaseCoin;
            int maxServiceCoin;
            String maxRecordDurationString;
            String minRecordDurationString;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            int seen = 0;
            // extra starts as an all-default instance and holds the four trailing values during
            // decoding. The seen1 constructor has no parameters for them, so they are stored here
            // and copied across at the end, keeping 10, 10, "10s" and 0 when their keys are
            // absent.
            Settings extra = new Settings();
            // The sequential path reads every element in index order, and seen becomes
            // Integer.MAX_VALUE, so the constructor keeps all eleven decoded values and applies no
            // defaults.
            if (beginStructure.decodeSequentially()) {
                minCode = beginStructure.decodeIntElement(desc, 0);
                fineCode = beginStructure.decodeIntElement(desc, 1);
                latestVersion = beginStructure.decodeStringElement(desc, 2);
                defaultServiceCoin = beginStructure.decodeIntElement(desc, 3);
                defaultServiceCall = beginStructure.decodeIntElement(desc, 4);
                coinPerRecord = beginStructure.decodeIntElement(desc, 5);
                recordUnlockDelaySec = beginStructure.decodeLongElement(desc, 6);
                hostIncreaseCoin = beginStructure.decodeIntElement(desc, 7);
                maxServiceCoin = beginStructure.decodeIntElement(desc, 8);
                maxRecordDurationString = beginStructure.decodeStringElement(desc, 9);
                minRecordDurationString = beginStructure.decodeStringElement(desc, 10);
                extra.inviteCount = beginStructure.decodeIntElement(desc, 11);
                extra.inviteMax = beginStructure.decodeIntElement(desc, 12);
                extra.paybackDuration = beginStructure.decodeStringElement(desc, 13);
                extra.joinPresentCoins = beginStructure.decodeIntElement(desc, 14);
                seen = Integer.MAX_VALUE;
            } else {
                // These zeros and nulls are placeholders. The constructor ignores any argument
                // whose seen bit is clear and puts the default there instead. For example, input
                // holding only "min_code": 5 gives seen = 1, minCode 5 and fineCode 13.
                minCode = 0;
                fineCode = 0;
                latestVersion = null;
                defaultServiceCoin = 0;
                defaultServiceCall = 0;
                coinPerRecord = 0;
                recordUnlockDelaySec = 0;
                hostIncreaseCoin = 0;
                maxServiceCoin = 0;
                maxRecordDurationString = null;
                minRecordDurationString = null;
                boolean reading = true;
                while (reading) {
                    // -1 ends the loop. A repeated key overwrites the earlier value and sets the
                    // same bit again.
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    switch (decodeElementIndex) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            seen |= 1;
                            minCode = beginStructure.decodeIntElement(desc, 0);
                            break;
                        case 1:
                            seen |= 2;
                            fineCode = beginStructure.decodeIntElement(desc, 1);
                            break;
                        case 2:
                            seen |= 4;
                            latestVersion = beginStructure.decodeStringElement(desc, 2);
                            break;
                        case 3:
                            seen |= 8;
                            defaultServiceCoin = beginStructure.decodeIntElement(desc, 3);
                            break;
                        case 4:
                            seen |= 16;
                            defaultServiceCall = beginStructure.decodeIntElement(desc, 4);
                            break;
                        case 5:
                            seen |= 32;
                            coinPerRecord = beginStructure.decodeIntElement(desc, 5);
                            break;
                        case 6:
                            seen |= 64;
                            recordUnlockDelaySec = beginStructure.decodeLongElement(desc, 6);
                            break;
                        case 7:
                            seen |= 128;
                            hostIncreaseCoin = beginStructure.decodeIntElement(desc, 7);
                            break;
                        case 8:
                            seen |= 256;
                            maxServiceCoin = beginStructure.decodeIntElement(desc, 8);
                            break;
                        case 9:
                            seen |= 512;
                            maxRecordDurationString = beginStructure.decodeStringElement(desc, 9);
                            break;
                        case 10:
                            seen |= 1024;
                            minRecordDurationString = beginStructure.decodeStringElement(desc, 10);
                            break;
                        // Indices 11 to 14 set no bit in seen because the seen1 constructor has no
                        // parameters for them. Their values go into extra instead.
                        case 11:
                            extra.inviteCount = beginStructure.decodeIntElement(desc, 11);
                            break;
                        case 12:
                            extra.inviteMax = beginStructure.decodeIntElement(desc, 12);
                            break;
                        case 13:
                            extra.paybackDuration = beginStructure.decodeStringElement(desc, 13);
                            break;
                        case 14:
                            extra.joinPresentCoins = beginStructure.decodeIntElement(desc, 14);
                            break;
                        // Any index outside -1 to 14 raises UnknownFieldException.
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // The structure is closed before the object is built.
            beginStructure.endStructure(desc);
            // Builds the eleven-field object first, then overwrites the four trailing fields from
            // extra. The seen1 constructor has already set them to their initializers, so the copy
            // changes something only when the input supplied a different value.
            Settings settings = new Settings(seen, minCode, fineCode, latestVersion, defaultServiceCoin, defaultServiceCall, coinPerRecord, recordUnlockDelaySec, hostIncreaseCoin, maxServiceCoin, maxRecordDurationString, minRecordDurationString);
            settings.inviteCount = extra.inviteCount;
            settings.inviteMax = extra.inviteMax;
            settings.paybackDuration = extra.paybackDuration;
            settings.joinPresentCoins = extra.joinPresentCoins;
            return settings;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Serializers in element index order, with LongSerializer at position 6 for
            // recordUnlockDelaySec. Moving a field means changing this array, the descriptor and
            // both decode paths together.
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{intSerializer, intSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, LongSerializer.INSTANCE, intSerializer, intSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, stringSerializer, intSerializer};
        }

        @Override
        public void serialize(Encoder encoder, Settings value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            boolean changed = false;
            // Each field is written only when it differs from its default or
            // shouldEncodeElementDefault returns true for its index. The default test comes first,
            // so the encoder is asked only about fields holding their default. For example,
            // minCode 1 is left out unless the encoder wants defaults, while minCode 2 is always
            // written.
            if ((value.minCode != 1) || beginStructure.shouldEncodeElementDefault(desc, 0)) {
                beginStructure.encodeIntElement(desc, 0, value.minCode);
            }
            if ((value.fineCode != 13) || beginStructure.shouldEncodeElementDefault(desc, 1)) {
                beginStructure.encodeIntElement(desc, 1, value.fineCode);
            }
            if ((!Intrinsics.areEqual(value.latestVersion, "1.0.0")) || beginStructure.shouldEncodeElementDefault(desc, 2)) {
                beginStructure.encodeStringElement(desc, 2, value.latestVersion);
            }
            if ((value.defaultServiceCoin != 8) || beginStructure.shouldEncodeElementDefault(desc, 3)) {
                beginStructure.encodeIntElement(desc, 3, value.defaultServiceCoin);
            }
            if ((value.defaultServiceCall != 20) || beginStructure.shouldEncodeElementDefault(desc, 4)) {
                beginStructure.encodeIntElement(desc, 4, value.defaultServiceCall);
            }
            if ((value.coinPerRecord != 1) || beginStructure.shouldEncodeElementDefault(desc, 5)) {
                beginStructure.encodeIntElement(desc, 5, value.coinPerRecord);
            }
            // The 30 here must equal the constructor default for recordUnlockDelaySec. The same
            // holds for every default tested in this method, since a skipped field is restored
            // from the constructor default on decoding; if the two drifted, a round trip would
            // change the value.
            if ((value.recordUnlockDelaySec != 30) || beginStructure.shouldEncodeElementDefault(desc, 6)) {
                beginStructure.encodeLongElement(desc, 6, value.recordUnlockDelaySec);
            }
            if ((value.hostIncreaseCoin != 20) || beginStructure.shouldEncodeElementDefault(desc, 7)) {
                beginStructure.encodeIntElement(desc, 7, value.hostIncreaseCoin);
            }
            if ((value.maxServiceCoin != 200) || beginStructure.shouldEncodeElementDefault(desc, 8)) {
                beginStructure.encodeIntElement(desc, 8, value.maxServiceCoin);
            }
            if ((!Intrinsics.areEqual(value.maxRecordDurationString, "4h")) || beginStructure.shouldEncodeElementDefault(desc, 9)) {
                beginStructure.encodeStringElement(desc, 9, value.maxRecordDurationString);
            }
            // minRecordDurationString goes through the changed flag but follows the same rule: it
            // is written when it is not "10s" or when defaults are requested.
            if (!Intrinsics.areEqual(value.minRecordDurationString, "10s")) {
                changed = true;
            }
            if (changed || beginStructure.shouldEncodeElementDefault(desc, 10)) {
                beginStructure.encodeStringElement(desc, 10, value.minRecordDurationString);
            }
            // The four trailing fields are tested against the same values as their field
            // initializers: 10, 10, "10s" and 0.
            if ((value.inviteCount != 10) || beginStructure.shouldEncodeElementDefault(desc, 11)) {
                beginStructure.encodeIntElement(desc, 11, value.inviteCount);
            }
            if ((value.inviteMax != 10) || beginStructure.shouldEncodeElementDefault(desc, 12)) {
                beginStructure.encodeIntElement(desc, 12, value.inviteMax);
            }
            if ((!Intrinsics.areEqual(value.paybackDuration, "10s")) || beginStructure.shouldEncodeElementDefault(desc, 13)) {
                beginStructure.encodeStringElement(desc, 13, value.paybackDuration);
            }
            if ((value.joinPresentCoins != 0) || beginStructure.shouldEncodeElementDefault(desc, 14)) {
                beginStructure.encodeIntElement(desc, 14, value.joinPresentCoins);
            }
            beginStructure.endStructure(desc);
        }
    }

    // Each set bit of seen1 marks a field that was present in the decoded input; missing ones get defaults
    public Settings(int seen1, int minCode, int fineCode, String latestVersion, int defaultServiceCoin, int defaultServiceCall, int coinPerRecord, long recordUnlockDelaySec, int hostIncreaseCoin, int maxServiceCoin, String maxRecordDurationString, String minRecordDurationString) {
        // This constructor does not delegate, so the four trailing fields already hold their
        // initializers. Each bit then picks the decoded value or the default. For example, seen1 =
        // 5 keeps minCode and latestVersion as decoded and gives fineCode 13 and coinPerRecord 1.
        if ((seen1 & 1) != 0) {
            this.minCode = minCode;
        } else {
            this.minCode = 1;
        }
        if ((seen1 & 2) != 0) {
            this.fineCode = fineCode;
        } else {
            this.fineCode = 13;
        }
        if ((seen1 & 4) != 0) {
            this.latestVersion = latestVersion;
        } else {
            this.latestVersion = "1.0.0";
        }
        if ((seen1 & 8) != 0) {
            this.defaultServiceCoin = defaultServiceCoin;
        } else {
            this.defaultServiceCoin = 8;
        }
        if ((seen1 & 16) != 0) {
            this.defaultServiceCall = defaultServiceCall;
        } else {
            this.defaultServiceCall = 20;
        }
        if ((seen1 & 32) != 0) {
            this.coinPerRecord = coinPerRecord;
        } else {
            this.coinPerRecord = 1;
        }
        if ((seen1 & 64) != 0) {
            this.recordUnlockDelaySec = recordUnlockDelaySec;
        } else {
            this.recordUnlockDelaySec = 30;
        }
        if ((seen1 & 128) != 0) {
            this.hostIncreaseCoin = hostIncreaseCoin;
        } else {
            this.hostIncreaseCoin = 20;
        }
        if ((seen1 & 256) != 0) {
            this.maxServiceCoin = maxServiceCoin;
        } else {
            this.maxServiceCoin = 200;
        }
        if ((seen1 & 512) != 0) {
            this.maxRecordDurationString = maxRecordDurationString;
        } else {
            this.maxRecordDurationString = "4h";
        }
        if ((seen1 & 1024) != 0) {
            this.minRecordDurationString = minRecordDurationString;
        } else {
            this.minRecordDurationString = "10s";
        }
    }

    // Each set bit of mask replaces the matching argument with its default value
    public Settings(int minCode, int fineCode, String latestVersion, int defaultServiceCoin, int defaultServiceCall, int coinPerRecord, long recordUnlockDelaySec, int hostIncreaseCoin, int maxServiceCoin, String maxRecordDurationString, String minRecordDurationString, int mask) {
        // The mask is applied to the arguments first, so a null passed for a string whose bit is
        // set is replaced before the checks at the end. For example, mask 6 (bits 2 and 4) gives
        // fineCode 13 and latestVersion "1.0.0" and keeps the other arguments as passed.
        if ((mask & 1) != 0) {
            minCode = 1;
        }
        if ((mask & 2) != 0) {
            fineCode = 13;
        }
        if ((mask & 4) != 0) {
            latestVersion = "1.0.0";
        }
        if ((mask & 8) != 0) {
            defaultServiceCoin = 8;
        }
        if ((mask & 16) != 0) {
            defaultServiceCall = 20;
        }
        if ((mask & 32) != 0) {
            coinPerRecord = 1;
        }
        if ((mask & 64) != 0) {
            recordUnlockDelaySec = 30L;
        }
        if ((mask & 128) != 0) {
            hostIncreaseCoin = 20;
        }
        if ((mask & 256) != 0) {
            maxServiceCoin = 200;
        }
        if ((mask & 512) != 0) {
            maxRecordDurationString = "4h";
        }
        if ((mask & 1024) != 0) {
            minRecordDurationString = "10s";
        }
        // Only the three string parameters are checked. A null whose mask bit is clear fails here,
        // before any field is assigned.
        Intrinsics.checkNotNullParameter(latestVersion, "latestVersion");
        Intrinsics.checkNotNullParameter(maxRecordDurationString, "maxRecordDurationString");
        Intrinsics.checkNotNullParameter(minRecordDurationString, "minRecordDurationString");
        this.minCode = minCode;
        this.fineCode = fineCode;
        this.latestVersion = latestVersion;
        this.defaultServiceCoin = defaultServiceCoin;
        this.defaultServiceCall = defaultServiceCall;
        this.coinPerRecord = coinPerRecord;
        this.recordUnlockDelaySec = recordUnlockDelaySec;
        this.hostIncreaseCoin = hostIncreaseCoin;
        this.maxServiceCoin = maxServiceCoin;
        this.maxRecordDurationString = maxRecordDurationString;
        this.minRecordDurationString = minRecordDurationString;
    }

}
