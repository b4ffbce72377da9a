/*
 * Carries an email and an integer reason code for a withdraw request, with value equality, a
 * readable toString and a kotlinx.serialization serializer for the keys "email" and "reason".
 * Callers build it through the two-argument constructor, which rejects a null email. The
 * serializer writes both fields unconditionally. When reading, it tracks each key in a bit mask
 * before handing the values to the seen-based constructor, and decoding fails if either key is
 * absent.
 */
package ai.telvabex.vito.api.model;

import sdk.util.text.builder.Strings;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class WithdrawRequest {

  public static final Companion Companion = new Companion(null);
  public final String email;
  public final int reason;

  public WithdrawRequest(String email, int reason) {
    // Intrinsics throws here on a null email, so an object built through this constructor never
    // hands serialize a null email.
    Intrinsics.checkNotNullParameter(email, "email");
    this.email = email;
    this.reason = reason;
  }

  // Used by the generated serializer; each bit of seen marks a decoded field.
  public WithdrawRequest(int seen, String email, int reason) {
    // Email is checked before reason, so when both keys are missing the exception names "email".
    if ((seen&1) == 0) {
      throw new MissingFieldException("email");
    } else {
      this.email = email;
      if ((seen&2) == 0) {
        throw new MissingFieldException("reason");
      } else {
        this.reason = reason;
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof WithdrawRequest) {
        WithdrawRequest withdrawRequest = (WithdrawRequest) obj;
        // Two requests are equal when their email strings match and their reason codes are the
        // same number; the identity check above short-circuits comparison with itself.
        if (!Intrinsics.areEqual(this.email, withdrawRequest.email) || this.reason != withdrawRequest.reason) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    String email = this.email;
    // Both fields that equals compares are mixed in, so equal requests hash alike. Worked example:
    // email "a" hashes to 97, and reason 2 gives 97 * 31 + 2 = 3009.
    return ((email != null?email.hashCode():0) * 31) + this.reason;
  }

  @Override
  public String toString() {
    StringBuilder builder = Strings.newBuilder("WithdrawRequest(email=");
    builder.append(this.email);
    builder.append(", reason=");
    // Strings.appendAndBuild receives the builder, the reason and the closing text, and returns
    // the finished string.
    return Strings.appendAndBuild(builder, this.reason, ")");
  }

  public static final class $serializer implements GeneratedSerializer<WithdrawRequest> {
    public static final $serializer INSTANCE;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor descriptor =
          new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.WithdrawRequest", serializer, 2);
      descriptor.addElement("email", false);
      descriptor.addElement("reason", false);
      $$serialDesc = descriptor;
    }

    private static final SerialDescriptor $$serialDesc;

    private $serializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }

    @Override
    public void serialize(Encoder encoder, WithdrawRequest value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor serialDesc = $$serialDesc;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      Intrinsics.checkNotNullParameter(value, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
      output.encodeStringElement(serialDesc, 0, value.email);
      // Both elements are written with no default check, since the descriptor marks neither as
      // optional.
      output.encodeIntElement(serialDesc, 1, value.reason);
      output.endStructure(serialDesc);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public WithdrawRequest deserialize(Decoder decoder) {
      String email;
      int reason;
      int seen;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      if (!input.decodeSequentially()) {
        email = null;
        seen = 0;
        boolean reading = true;
        // reason starts at 0 only so the local is assigned. If the key never arrives, bit 2 stays
        // clear and the constructor throws, so this 0 never reaches an instance.
        reason = 0;
        while (reading) {
          int index = input.decodeElementIndex(serialDescriptor);
          if (index == -1) {
            reading = false;
          } else if (index != 0) {
            if (index != 1) {
              // Indices beyond 1 mean the decoder reported an element this descriptor does not
              // define.
              throw new UnknownFieldException(index);
            }
            reason = input.decodeIntElement(serialDescriptor, 1);
            seen |= 2;
          } else {
            email = input.decodeStringElement(serialDescriptor, 0);
            seen |= 1;
          }
        }
      } else {
        email = input.decodeStringElement(serialDescriptor, 0);
        reason = input.decodeIntElement(serialDescriptor, 1);
        // All bits set, so both required checks in the constructor pass.
        seen = Integer.MAX_VALUE;
      }
      input.endStructure(serialDescriptor);
      return new WithdrawRequest(seen, email, reason);
    }
  }


  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }

    public final KSerializer<WithdrawRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }
}
