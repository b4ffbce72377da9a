/*
 * Holds a user record and converts it to and from kotlinx.serialization formats. id, name, email,
 * photo and provide_data are required; every other element falls back to a default when absent:
 * null for most, UserStatus.NORMAL for status and a new UserBudget(0) for budget. The nested
 * $serializer collects a bitmask of the elements read and hands it to the mask constructor, which
 * applies the defaults or throws. serialize skips optional elements equal to their default unless
 * the encoder asks for defaults, so a record round-trips to the same values. getAccountId derives
 * an account string from email according to the ordinal of an AuthType, and UserStatus maps each
 * constant to an integer code.
 */
package ai.telvabex.vito.data.model;

import app.auth.AuthType;
import app.logging.LabelledEnum;
import app.logging.UserSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
import kotlinx.serialization.internal.ByteSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

@Serializable
public final class User {
    /**
     * Gives access to the serializer through User.Companion.serializer().
     */
    public static final Companion Companion = new Companion(null);
    public Integer birth;
    public UserBudget budget;
    /**
     * Serialized under the name cloud_info; null when the element is absent.
     */
    public UserCloudInfo cloudInfo;
    public Byte gender;
    public String email;
    /**
     * Free-form JSON object kept as is; null when the element is absent.
     */
    public JsonObject extras;
    /**
     * Serialized under the name host_user_id.
     */
    public Integer hostUserId;
    public int id;
    public String inviteCode;
    /**
     * Serialized under the name plan_id, not under the Java field name.
     */
    public Integer membershipSpecId;
    public String name;
    public String photo;
    /**
     * Serialized as provide_data; unlike the other fields after photo, it is required on input.
     */
    public boolean provideData;
    /**
     * Never null after either constructor; the mask constructor defaults it to NORMAL.
     */
    public UserStatus status;

    /**
     * Direct constructor: name, email, photo, status and budget are checked for null and rejected
     * with an exception from Intrinsics, while the seven remaining object parameters may be null.
     */
    public User(int id, String name, String email, String photo, Byte gender, Integer birth, JsonObject extras, UserStatus status, UserBudget budget, UserCloudInfo cloudInfo, boolean provideData, String inviteCode, Integer hostUserId, Integer membershipSpecId) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(photo, "photo");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(budget, "budget");
        this.id = id;
        this.name = name;
        this.email = email;
        this.photo = photo;
        this.gender = gender;
        this.birth = birth;
        this.extras = extras;
        this.status = status;
        this.budget = budget;
        this.cloudInfo = cloudInfo;
        this.provideData = provideData;
        this.inviteCode = inviteCode;
        this.hostUserId = hostUserId;
        this.membershipSpecId = membershipSpecId;
    }

    // Used by the generated serializer; seenMask has one bit set for each field read from the input.
    public User(int seenMask, int id, String name, String email, String photo, Byte gender, Integer birth, JsonObject extras, UserStatus status, UserBudget budget, UserCloudInfo cloudInfo, boolean provideData, String inviteCode, Integer hostUserId, Integer membershipSpecId) {
        // Bit 1 << i stands for descriptor element i. Required elements throw when their bit is
        // clear; optional ones take the read value when the bit is set and their default
        // otherwise.
        if ((seenMask & 1) == 0) {
            throw new MissingFieldException("id");
        }
        this.id = id;
        if ((seenMask & 2) == 0) {
            throw new MissingFieldException("name");
        }
        this.name = name;
        if ((seenMask & 4) == 0) {
            throw new MissingFieldException("email");
        }
        this.email = email;
        if ((seenMask & 8) == 0) {
            throw new MissingFieldException("photo");
        }
        this.photo = photo;
        // Bit 16 is element 4 (gender); a cleared bit stores null even if a non-null value was
        // passed in.
        if ((seenMask & 16) != 0) {
            this.gender = gender;
        } else {
            this.gender = null;
        }
        if ((seenMask & 32) != 0) {
            this.birth = birth;
        } else {
            this.birth = null;
        }
        if ((seenMask & 64) != 0) {
            this.extras = extras;
        } else {
            this.extras = null;
        }
        // For example, mask 1039 (bits 1, 2, 4, 8 and 1024) passes every required check, sets
        // status to NORMAL, budget to a new UserBudget(0), and all other optional fields to null.
        if ((seenMask & 128) != 0) {
            this.status = status;
        } else {
            this.status = UserStatus.NORMAL;
        }
        if ((seenMask & 256) != 0) {
            this.budget = budget;
        } else {
            // Each defaulted object gets its own UserBudget instance, so no budget is shared
            // between users.
            this.budget = new UserBudget(0);
        }
        if ((seenMask & 512) != 0) {
            this.cloudInfo = cloudInfo;
        } else {
            this.cloudInfo = null;
        }
        // Bit 1024 is element 10; provide_data is required even though the elements around it are
        // optional.
        if ((seenMask & 1024) == 0) {
            throw new MissingFieldException("provide_data");
        }
        this.provideData = provideData;
        if ((seenMask & 2048) != 0) {
            this.inviteCode = inviteCode;
        } else {
            this.inviteCode = null;
        }
        if ((seenMask & 4096) != 0) {
            this.hostUserId = hostUserId;
        } else {
            this.hostUserId = null;
        }
        if ((seenMask & 8192) != 0) {
            this.membershipSpecId = membershipSpecId;
        } else {
            this.membershipSpecId = null;
        }
    }

    // Auth types with ordinal 1 and 2 use the full e-mail, the others only its part before '@'.
    public final String getAccountId(AuthType authType) {
        // The result depends only on the ordinal of authType, not on any of its own fields.
        Intrinsics.checkNotNullParameter(authType, "authType");
        int ordinal = authType.ordinal();
        // Ordinal 0 returns the literal "no auth type", ordinals 1 and 2 return the whole email,
        // and any other ordinal returns the text before the first '@', as in "x@y" giving "x". An
        // email without '@' is returned whole, because split then yields a single piece.
        return ordinal != 0 ? (ordinal == 1 || ordinal == 2) ? this.email : (String) StringsKt.split(this.email, new String[]{"@"}, false, 0).get(0) : "no auth type";
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof User) {
                User user = (User) obj;
                // Compares all 14 fields; the object fields go through Intrinsics.areEqual, so two
                // nulls count as equal, and status is compared by identity through its enum
                // equals.
                if (this.id == user.id && Intrinsics.areEqual(this.name, user.name) && Intrinsics.areEqual(this.email, user.email) && Intrinsics.areEqual(this.photo, user.photo) && Intrinsics.areEqual(this.gender, user.gender) && Intrinsics.areEqual(this.birth, user.birth) && Intrinsics.areEqual(this.extras, user.extras) && Intrinsics.areEqual(this.status, user.status) && Intrinsics.areEqual(this.budget, user.budget) && Intrinsics.areEqual(this.cloudInfo, user.cloudInfo) && this.provideData == user.provideData && Intrinsics.areEqual(this.inviteCode, user.inviteCode) && Intrinsics.areEqual(this.hostUserId, user.hostUserId) && Intrinsics.areEqual(this.membershipSpecId, user.membershipSpecId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the order equals uses; null object fields add 0,
        // so equal users hash alike.
        int idHash = this.id * 31;
        String name = this.name;
        int membershipSpecIdHash = 0;
        int nameHash = (idHash + (name != null ? name.hashCode() : 0)) * 31;
        String email = this.email;
        int emailHash = (nameHash + (email != null ? email.hashCode() : 0)) * 31;
        String photo = this.photo;
        int photoHash = (emailHash + (photo != null ? photo.hashCode() : 0)) * 31;
        Byte gender = this.gender;
        int genderHash = (photoHash + (gender != null ? gender.hashCode() : 0)) * 31;
        Integer birth = this.birth;
        int birthHash = (genderHash + (birth != null ? birth.hashCode() : 0)) * 31;
        JsonObject jsonObject = this.extras;
        int extrasHash = (birthHash + (jsonObject != null ? jsonObject.hashCode() : 0)) * 31;
        UserStatus userStatus = this.status;
        int statusHash = (extrasHash + (userStatus != null ? userStatus.hashCode() : 0)) * 31;
        UserBudget userBudget = this.budget;
        int budgetHash = (statusHash + (userBudget != null ? userBudget.hashCode() : 0)) * 31;
        UserCloudInfo userCloudInfo = this.cloudInfo;
        int cloudInfoHash = (budgetHash + (userCloudInfo != null ? userCloudInfo.hashCode() : 0)) * 31;
        boolean provideData = this.provideData;
        if (provideData) {
            provideData = true;
        }
        // provideData adds 1 when true and 0 when false.
        int provideDataHash = (cloudInfoHash + (provideData ? 1 : 0)) * 31;
        String inviteCode = this.inviteCode;
        int inviteCodeHash = (provideDataHash + (inviteCode != null ? inviteCode.hashCode() : 0)) * 31;
        Integer hostUserId = this.hostUserId;
        int hostUserIdHash = (inviteCodeHash + (hostUserId != null ? hostUserId.hashCode() : 0)) * 31;
        Integer membershipSpecId = this.membershipSpecId;
        // The last field, membershipSpecId, is added without a trailing multiply by 31.
        if (membershipSpecId != null) {
            membershipSpecIdHash = membershipSpecId.hashCode();
        }
        return hostUserIdHash + membershipSpecIdHash;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with null fields shown as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("User(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", photo=");
        sb.append(this.photo);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", birth=");
        sb.append(this.birth);
        sb.append(", extras=");
        sb.append(this.extras);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", budget=");
        sb.append(this.budget);
        sb.append(", cloudInfo=");
        sb.append(this.cloudInfo);
        sb.append(", provideData=");
        sb.append(this.provideData);
        sb.append(", inviteCode=");
        sb.append(this.inviteCode);
        sb.append(", hostUserId=");
        sb.append(this.hostUserId);
        sb.append(", membershipSpecId=");
        sb.append(this.membershipSpecId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The enum's wire form is handled by UserSerializer, which both the descriptor and serialize
     * use for element 7.
     */
    @Serializable(with = UserSerializer.class)
    public enum UserStatus implements LabelledEnum {
        /**
         * Codes are not in ordinal order: CREATED has ordinal 1 but code 3, and PROVIDE_DATA has
         * ordinal 3 but code 1.
         */
        NORMAL(0),
        CREATED(3),
        TERM_AGREED(2),
        PROVIDE_DATA(1),
        WITHDRAW(127);

        public final int code;

        UserStatus(int code) {
            this.code = code;
        }

        /**
         * Returns the fixed code, not the ordinal; NORMAL gives 0 and WITHDRAW gives 127.
         */
        @Override
        public int getLabel() {
            return this.code;
        }
    }

    /**
     * Stateless singleton returned by Companion.serializer().
     */
    public static final class $serializer implements GeneratedSerializer<User> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Slot i must hold the serializer for descriptor element i. Fields that default to
            // null are wrapped with getNullable, while status and budget, whose defaults are
            // objects, are not.
            KSerializer<?>[] serializers = new KSerializer[14];
            serializers[0] = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = BuiltinSerializersKt.getNullable(ByteSerializer.INSTANCE);
            serializers[5] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            serializers[6] = BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE);
            serializers[7] = UserSerializer.INSTANCE;
            serializers[8] = UserBudget.Companion.serializer();
            serializers[9] = BuiltinSerializersKt.getNullable(UserCloudInfo.Companion.serializer());
            serializers[10] = BooleanSerializer.INSTANCE;
            serializers[11] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[12] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            serializers[13] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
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
            // The true flag marks the nine optional elements, which are exactly those the mask
            // constructor fills with a default instead of throwing.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.User", INSTANCE, 14);
            descriptor.addElement("id", false);
            descriptor.addElement("name", false);
            descriptor.addElement("email", false);
            descriptor.addElement("photo", false);
            descriptor.addElement("gender", true);
            descriptor.addElement("birth", true);
            descriptor.addElement("extras", true);
            descriptor.addElement("status", true);
            descriptor.addElement("budget", true);
            descriptor.addElement("cloud_info", true);
            descriptor.addElement("provide_data", false);
            descriptor.addElement("invite_code", true);
            descriptor.addElement("host_user_id", true);
            descriptor.addElement("plan_id", true);
            $$serialDesc = descriptor;
        }

        @Override
        public User deserialize(Decoder decoder) {
            int seenMask;
            int id;
            String name;
            String email;
            String photo;
            Byte gender;
            Integer birth;
            JsonObject extras;
            UserStatus status;
            UserBudget budget;
            UserCloudInfo cloudInfo;
            boolean provideData;
            String inviteCode;
            Integer hostUserId;
            Integer membershipSpecId;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // In sequential mode all 14 elements are read in index order, with null passed as the
            // previous value for the nested ones.
            if (input.decodeSequentially()) {
                id = input.decodeIntElement(serialDescriptor, 0);
                name = input.decodeStringElement(serialDescriptor, 1);
                email = input.decodeStringElement(serialDescriptor, 2);
                photo = input.decodeStringElement(serialDescriptor, 3);
                gender = input.decodeNullableSerializableElement(serialDescriptor, 4, ByteSerializer.INSTANCE, null);
                birth = input.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, null);
                extras = input.decodeNullableSerializableElement(serialDescriptor, 6, JsonObjectSerializer.INSTANCE, null);
                status = input.decodeSerializableElement(serialDescriptor, 7, UserSerializer.INSTANCE, null);
                budget = input.decodeSerializableElement(serialDescriptor, 8, UserBudget.Companion.serializer(), null);
                cloudInfo = input.decodeNullableSerializableElement(serialDescriptor, 9, UserCloudInfo.Companion.serializer(), null);
                provideData = input.decodeBooleanElement(serialDescriptor, 10);
                inviteCode = input.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, null);
                hostUserId = input.decodeNullableSerializableElement(serialDescriptor, 12, IntSerializer.INSTANCE, null);
                membershipSpecId = input.decodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, null);
                // Integer.MAX_VALUE sets every bit, so the constructor keeps every value read and
                // applies no defaults.
                seenMask = Integer.MAX_VALUE;
            } else {
                boolean reading = true;
                // These are placeholders; the constructor replaces any field whose bit stays clear
                // with its default or throws, so a null status or budget here never reaches the
                // object unless it was actually read.
                seenMask = 0;
                id = 0;
                name = null;
                email = null;
                photo = null;
                gender = null;
                birth = null;
                extras = null;
                status = null;
                budget = null;
                cloudInfo = null;
                provideData = false;
                inviteCode = null;
                hostUserId = null;
                membershipSpecId = null;
                while (reading) {
                    // CompositeDecoder returns -1 (DECODE_DONE) at the end of the structure, which
                    // ends the loop.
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
                            name = input.decodeStringElement(serialDescriptor, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            email = input.decodeStringElement(serialDescriptor, 2);
                            seenMask |= 4;
                            break;
                        case 3:
                            photo = input.decodeStringElement(serialDescriptor, 3);
                            seenMask |= 8;
                            break;
                        case 4:
                            // The current local is passed as the previous value, so if the decoder
                            // yields the same index twice, the later read replaces the earlier
                            // one.
                            gender = input.decodeNullableSerializableElement(serialDescriptor, 4, ByteSerializer.INSTANCE, gender);
                            seenMask |= 16;
                            break;
                        case 5:
                            birth = input.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, birth);
                            seenMask |= 32;
                            break;
                        case 6:
                            extras = input.decodeNullableSerializableElement(serialDescriptor, 6, JsonObjectSerializer.INSTANCE, extras);
                            seenMask |= 64;
                            break;
                        case 7:
                            status = input.decodeSerializableElement(serialDescriptor, 7, UserSerializer.INSTANCE, status);
                            seenMask |= 128;
                            break;
                        case 8:
                            budget = input.decodeSerializableElement(serialDescriptor, 8, UserBudget.Companion.serializer(), budget);
                            seenMask |= 256;
                            break;
                        case 9:
                            cloudInfo = input.decodeNullableSerializableElement(serialDescriptor, 9, UserCloudInfo.Companion.serializer(), cloudInfo);
                            seenMask |= 512;
                            break;
                        case 10:
                            provideData = input.decodeBooleanElement(serialDescriptor, 10);
                            seenMask |= 1024;
                            break;
                        case 11:
                            inviteCode = input.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, inviteCode);
                            seenMask |= 2048;
                            break;
                        case 12:
                            hostUserId = input.decodeNullableSerializableElement(serialDescriptor, 12, IntSerializer.INSTANCE, hostUserId);
                            seenMask |= 4096;
                            break;
                        case 13:
                            membershipSpecId = input.decodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, membershipSpecId);
                            seenMask |= 8192;
                            break;
                        default:
                            // Any index outside 0..13 from the decoder aborts the read with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(serialDescriptor);
            // Closing the structure before construction means a missing required field is reported
            // only after the whole input has been consumed.
            return new User(seenMask, id, name, email, photo, gender, birth, extras, status, budget, cloudInfo, provideData, inviteCode, hostUserId, membershipSpecId);
        }

        @Override
        public void serialize(Encoder encoder, User user) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(user, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(user, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            output.encodeIntElement(serialDescriptor, 0, user.id);
            output.encodeStringElement(serialDescriptor, 1, user.name);
            output.encodeStringElement(serialDescriptor, 2, user.email);
            output.encodeStringElement(serialDescriptor, 3, user.photo);
            // An optional element is written when it differs from its default or when the encoder
            // asks for defaults; a null gender is otherwise omitted, and on reading back bit 16
            // stays clear, so it becomes null again.
            if (!Intrinsics.areEqual(user.gender, null) || output.shouldEncodeElementDefault(serialDescriptor, 4)) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, ByteSerializer.INSTANCE, user.gender);
            }
            if (!Intrinsics.areEqual(user.birth, null) || output.shouldEncodeElementDefault(serialDescriptor, 5)) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, user.birth);
            }
            if (!Intrinsics.areEqual(user.extras, null) || output.shouldEncodeElementDefault(serialDescriptor, 6)) {
                output.encodeNullableSerializableElement(serialDescriptor, 6, JsonObjectSerializer.INSTANCE, user.extras);
            }
            // status is compared with NORMAL, its default, rather than with null.
            if (!Intrinsics.areEqual(user.status, UserStatus.NORMAL) || output.shouldEncodeElementDefault(serialDescriptor, 7)) {
                output.encodeSerializableElement(serialDescriptor, 7, UserSerializer.INSTANCE, user.status);
            }
            // budget is compared by equals with a fresh UserBudget(0), the same value the mask
            // constructor uses as its default.
            if (!Intrinsics.areEqual(user.budget, new UserBudget(0)) || output.shouldEncodeElementDefault(serialDescriptor, 8)) {
                output.encodeSerializableElement(serialDescriptor, 8, UserBudget.Companion.serializer(), user.budget);
            }
            if (!Intrinsics.areEqual(user.cloudInfo, null) || output.shouldEncodeElementDefault(serialDescriptor, 9)) {
                output.encodeNullableSerializableElement(serialDescriptor, 9, UserCloudInfo.Companion.serializer(), user.cloudInfo);
            }
            // provide_data is required, so it is written unconditionally.
            output.encodeBooleanElement(serialDescriptor, 10, user.provideData);
            if (!Intrinsics.areEqual(user.inviteCode, null) || output.shouldEncodeElementDefault(serialDescriptor, 11)) {
                output.encodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, user.inviteCode);
            }
            if (!Intrinsics.areEqual(user.hostUserId, null) || output.shouldEncodeElementDefault(serialDescriptor, 12)) {
                output.encodeNullableSerializableElement(serialDescriptor, 12, IntSerializer.INSTANCE, user.hostUserId);
            }
            if (!Intrinsics.areEqual(user.membershipSpecId, null) || output.shouldEncodeElementDefault(serialDescriptor, 13)) {
                output.encodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, user.membershipSpecId);
            }
            // Ends the structure after all elements, in index order, have been considered.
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
        public final KSerializer<User> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
