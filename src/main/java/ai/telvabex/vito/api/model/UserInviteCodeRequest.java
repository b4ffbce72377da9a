/*
 * Represents a request that sends an optional host invite code together with a skip flag,
 * serialized under "host_invite_code" and "skip". The code may be null, but both keys are required
 * on input. The $serializer records each element read in a bit mask, and the masked constructor
 * throws MissingFieldException for whichever key is absent, checking host_invite_code first.
 * Instances built in code use the two-argument constructor. equals, hashCode and toString compare
 * or print both fields.
 */
package ai.telvabex.vito.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

@Serializable
public final class UserInviteCodeRequest {
  public static final Companion Companion;

  public final String hostInviteCode;
  /**
   * A primitive boolean starts as false during decoding, so without the mask check a missing
   * "skip" key would look like an explicit false.
   */
  public final boolean skip;

  public UserInviteCodeRequest(String hostInviteCode, boolean skip) {
    this.hostInviteCode = hostInviteCode;
    this.skip = skip;
  }

  // Used by the generated serializer; each bit of seenMask marks a field that was read.
  public UserInviteCodeRequest(int seenMask, String hostInviteCode, boolean skip) {
    // Bit 1 is host_invite_code and bit 2 is skip. Input containing only "skip" yields mask 2; 2 &
    // 1 is 0, so the code check throws first.
    if ((seenMask & 1) == 0) {
      throw new MissingFieldException("host_invite_code");
    }
    this.hostInviteCode = hostInviteCode;
    if ((seenMask & 2) == 0) {
      throw new MissingFieldException("skip");
    }
    this.skip = skip;
  }

  public static final class $serializer implements GeneratedSerializer<UserInviteCodeRequest> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor DESCRIPTOR;

    private $serializer() {
    }

    public void serialize(Encoder encoder, UserInviteCodeRequest value) {
      SerialDescriptor serialDesc = DESCRIPTOR;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      UserInviteCodeRequest self = value;
      // The code goes through the nullable String serializer, so null is passed to the encoder as
      // a value, while skip is written as a plain boolean element.
      output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.hostInviteCode);
      output.encodeBooleanElement(serialDesc, 1, self.skip);
      output.endStructure(serialDesc);
    }

    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE};
    }

    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    public UserInviteCodeRequest deserialize(Decoder decoder) {
      SerialDescriptor serialDesc = DESCRIPTOR;
      CompositeDecoder input = decoder.beginStructure(serialDesc);
      int start;

      String hostInviteCode = null;
      boolean skip = false;
      int bitMask0 = 0;
      if (input.decodeSequentially()) {
        hostInviteCode = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, hostInviteCode);
        skip = input.decodeBooleanElement(serialDesc, 1);
        bitMask0 = Integer.MAX_VALUE;
      } else {
        while (true) {
          start = input.decodeElementIndex(serialDesc);
          // -1 is CompositeDecoder.DECODE_DONE, the signal that no elements remain.
          if (start == -1) {
            break;
          }
          switch (start) {
            case 0:
              hostInviteCode = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, hostInviteCode);
              bitMask0 |= 1;
              break;
            case 1:
              skip = input.decodeBooleanElement(serialDesc, 1);
              bitMask0 |= 2;
              break;
            // Any index other than 0 or 1 aborts decoding with UnknownFieldException.
            default:
              throw new UnknownFieldException(start);
          }
        }
      }
      input.endStructure(serialDesc);
      return new UserInviteCodeRequest(bitMask0, hostInviteCode, skip);
    }

    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    static {
      // Both elements are declared non-optional, matching the constructor's demand that both keys
      // appear.
      PluginGeneratedSerialDescriptor descriptor$iv = new PluginGeneratedSerialDescriptor(
          "ai.telvabex.vito.api.model.UserInviteCodeRequest", INSTANCE, 2);
      String name$iv = "host_invite_code";
      boolean isOptional$iv = false;
      descriptor$iv.addElement(name$iv, isOptional$iv);
      name$iv = "skip";
      isOptional$iv = false;
      descriptor$iv.addElement(name$iv, isOptional$iv);
      DESCRIPTOR = descriptor$iv;
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }

    public final KSerializer<UserInviteCodeRequest> serializer() {
      return UserInviteCodeRequest.$serializer.INSTANCE;
    }
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof UserInviteCodeRequest) {
        UserInviteCodeRequest request = (UserInviteCodeRequest) other;
        // The code is compared with null-aware equality and skip by value, so two requests that
        // both have a null code and the same flag are equal.
        if (Intrinsics.areEqual(this.hostInviteCode, request.hostInviteCode) && this.skip == request.skip) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    String hostInviteCode = this.hostInviteCode;
    // The result is the code's hash (0 for null) times 31, plus 1 when skip is true and 0 when
    // false; for example, a null code with skip true gives 1.
    int result = (hostInviteCode != null ? hostInviteCode.hashCode() : 0) * 31;
    boolean skipValue = this.skip;
    int skipHash = skipValue ? 1 : 0;
    if (skipValue) {
      skipHash = 1;
    }

    return result + skipHash;
  }

  public String toString() {
    // The text uses the serial key host_invite_code rather than the Java field name.
    return "UserInviteCodeRequest(host_invite_code=" + this.hostInviteCode + ", skip="
        + this.skip + ")";
  }

  static {
    UserInviteCodeRequest.Companion companion = new UserInviteCodeRequest.Companion((DefaultConstructorMarker) null);
    Companion = companion;
  }
}
