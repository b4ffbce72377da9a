/*
 * Models a request carrying five nullable fields: provide_data, gender, birth, extras (a JSON
 * object) and host_invite_code, sent and received through kotlinx.serialization. Every field may
 * hold null, yet each key must be present when decoding. The $serializer sets one mask bit per
 * element read, and the masked constructor throws MissingFieldException for the first absent key
 * in declaration order. Encoding passes all five elements to the encoder through nullable
 * serializers, null or not. equals, hashCode and toString cover all five fields with null-aware
 * handling.
 */
package ai.telvabex.vito.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

@Serializable
public final class UserExtrasRequest {
  public static final Companion Companion;

  /**
   * Boxed types let each of these fields hold null, unlike primitive int or boolean.
   */
  public final Boolean provideData;
  public final Integer gender;
  public final Integer birth;
  public final JsonObject extras;
  public final String hostInviteCode;

  public UserExtrasRequest(Boolean provideData, Integer gender, Integer birth,
      JsonObject extras, String hostInviteCode) {
    this.provideData = provideData;
    this.gender = gender;
    this.birth = birth;
    this.extras = extras;
    this.hostInviteCode = hostInviteCode;
  }

  // Used by the generated serializer; each bit of seenMask marks a field that was read.
  public UserExtrasRequest(int seenMask, Boolean provideData, Integer gender, Integer birth,
      JsonObject extras, String hostInviteCode) {
    // Bits 1, 2, 4, 8 and 16 mark elements 0 to 4. For example, input with every key except
    // "birth" gives mask 1|2|8|16 = 27: bits 1 and 2 pass, then 27 & 4 is 0, so
    // MissingFieldException("birth") is thrown before extras and host_invite_code are assigned. A
    // key present with a null value still sets its bit and passes.
    if ((seenMask & 1) == 0) {
      throw new MissingFieldException("provide_data");
    }
    this.provideData = provideData;
    if ((seenMask & 2) == 0) {
      throw new MissingFieldException("gender");
    }
    this.gender = gender;
    if ((seenMask & 4) == 0) {
      throw new MissingFieldException("birth");
    }
    this.birth = birth;
    if ((seenMask & 8) == 0) {
      throw new MissingFieldException("extras");
    }
    this.extras = extras;
    if ((seenMask & 16) == 0) {
      throw new MissingFieldException("host_invite_code");
    }
    this.hostInviteCode = hostInviteCode;
  }

  public static final class $serializer implements GeneratedSerializer<UserExtrasRequest> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor DESCRIPTOR;

    private $serializer() {
    }

    public void serialize(Encoder encoder, UserExtrasRequest value) {
      SerialDescriptor serialDesc = DESCRIPTOR;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      UserExtrasRequest self = value;
      output.encodeNullableSerializableElement(serialDesc, 0, BooleanSerializer.INSTANCE, self.provideData);
      // One IntSerializer instance serves both integer fields. Indices 0 to 4 must follow the
      // element order declared in DESCRIPTOR.
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      output.encodeNullableSerializableElement(serialDesc, 1, intSerializer, self.gender);
      output.encodeNullableSerializableElement(serialDesc, 2, intSerializer, self.birth);
      output.encodeNullableSerializableElement(serialDesc, 3, JsonObjectSerializer.INSTANCE, self.extras);
      output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.hostInviteCode);
      output.endStructure(serialDesc);
    }

    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{
          BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
          BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
          BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
          BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE),
          BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
      };
    }

    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    public UserExtrasRequest deserialize(Decoder decoder) {
      SerialDescriptor serialDesc = DESCRIPTOR;
      CompositeDecoder input = decoder.beginStructure(serialDesc);
      int start;

      // Locals start at null and the mask at 0, so an element never reached in the loop leaves its
      // bit clear and fails in the constructor, even though null itself is an allowed value.
      Boolean provideData = null;
      Integer gender = null;
      Integer birth = null;
      JsonObject extras = null;
      String hostInviteCode = null;
      int bitMask0 = 0;
      // In the sequential path every element arrives in order, so the mask is set to all ones and
      // all five presence checks pass.
      if (input.decodeSequentially()) {
        provideData = input.decodeNullableSerializableElement(serialDesc, 0, BooleanSerializer.INSTANCE, provideData);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        gender = input.decodeNullableSerializableElement(serialDesc, 1, intSerializer, gender);
        birth = input.decodeNullableSerializableElement(serialDesc, 2, intSerializer, birth);
        extras = input.decodeNullableSerializableElement(serialDesc, 3, JsonObjectSerializer.INSTANCE, extras);
        hostInviteCode = input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, hostInviteCode);
        bitMask0 = Integer.MAX_VALUE;
      } else {
        while (true) {
          start = input.decodeElementIndex(serialDesc);
          if (start == CompositeDecoder.DECODE_DONE) {
            break;
          }
          switch (start) {
            case 0:
              // Each read receives the local's current value as its old value; if a key appears
              // twice it is decoded again, and the local keeps the result of the later read.
              provideData = input.decodeNullableSerializableElement(serialDesc, 0, BooleanSerializer.INSTANCE, provideData);
              bitMask0 |= 1;
              break;
            case 1:
              gender = input.decodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, gender);
              bitMask0 |= 2;
              break;
            case 2:
              birth = input.decodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, birth);
              bitMask0 |= 4;
              break;
            case 3:
              extras = input.decodeNullableSerializableElement(serialDesc, 3, JsonObjectSerializer.INSTANCE, extras);
              bitMask0 |= 8;
              break;
            case 4:
              hostInviteCode = input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, hostInviteCode);
              bitMask0 |= 16;
              break;
            default:
              throw new UnknownFieldException(start);
          }
        }
      }
      input.endStructure(serialDesc);
      return new UserExtrasRequest(bitMask0, provideData, gender,
          birth, extras, hostInviteCode);
    }

    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    static {
      PluginGeneratedSerialDescriptor descriptor$iv = new PluginGeneratedSerialDescriptor(
          "ai.telvabex.vito.api.model.UserExtrasRequest", INSTANCE, 5);
      String str = "provide_data";
      // All five elements are declared non-optional, which is why the masked constructor demands
      // every key even though the values may be null.
      boolean isOptional$iv = false;
      descriptor$iv.addElement(str, isOptional$iv);
      str = "gender";
      isOptional$iv = false;
      descriptor$iv.addElement(str, isOptional$iv);
      str = "birth";
      isOptional$iv = false;
      descriptor$iv.addElement(str, isOptional$iv);
      str = "extras";
      isOptional$iv = false;
      descriptor$iv.addElement(str, isOptional$iv);
      str = "host_invite_code";
      isOptional$iv = false;
      descriptor$iv.addElement(str, isOptional$iv);
      DESCRIPTOR = descriptor$iv;
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }

    public final KSerializer<UserExtrasRequest> serializer() {
      return UserExtrasRequest.$serializer.INSTANCE;
    }
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof UserExtrasRequest) {
        UserExtrasRequest request = (UserExtrasRequest) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
        // compare without a NullPointerException.
        if (Intrinsics.areEqual(this.provideData, request.provideData) && Intrinsics.areEqual(this.gender, request.gender)
            && Intrinsics.areEqual(this.birth, request.birth) && Intrinsics.areEqual(this.extras, request.extras)
            && Intrinsics.areEqual(this.hostInviteCode, request.hostInviteCode)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    Boolean provideData = this.provideData;
    // The hash is ((((p*31 + g)*31 + b)*31 + e)*31 + h), where a null field contributes 0. For
    // example, all fields null gives 0, and only provideData = true gives Boolean.TRUE.hashCode(),
    // 1231, multiplied by 31 four times.
    int result = (provideData != null ? provideData.hashCode() : 0) * 31;
    Integer number = this.gender;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.birth;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    JsonObject extras = this.extras;
    result = (result + (extras != null ? extras.hashCode() : 0)) * 31;
    String hostInviteCode = this.hostInviteCode;
    return result + (hostInviteCode != null ? hostInviteCode.hashCode() : 0);
  }

  public String toString() {
    // The text uses the serial key names such as provide_data rather than the Java field names.
    return "UserExtrasRequest(provide_data=" + this.provideData + ", gender=" + this.gender
        + ", birth=" + this.birth + ", extras=" + this.extras + ", host_invite_code="
        + this.hostInviteCode + ")";
  }

  static {
    UserExtrasRequest.Companion companion = new UserExtrasRequest.Companion((DefaultConstructorMarker) null);
    Companion = companion;
  }
}
