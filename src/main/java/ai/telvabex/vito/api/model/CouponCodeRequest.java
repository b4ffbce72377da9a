/*
 * Carries one coupon code string in a request body and converts it through kotlinx.serialization.
 * The "code" element is required, yet its value may be null. Deserialize records in a bitmask
 * whether the key appeared, and the bitmask constructor throws MissingFieldException when it did
 * not, while it accepts an explicit null. Serialize always writes the element, null included, and
 * equals and hashCode compare only the code.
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
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;

@Serializable
public final class CouponCodeRequest {

  public static final class $serializer implements GeneratedSerializer<CouponCodeRequest> {
    public static final CouponCodeRequest.$serializer INSTANCE =
        new CouponCodeRequest.$serializer();
    private static final SerialDescriptor desc;

    static {
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.CouponCodeRequest", INSTANCE, 1);
      // The false flag marks the element as required, so its absence ends in MissingFieldException
      // rather than in a default value.
      descriptor.addElement("code", false);
      desc = descriptor;
    }

    private $serializer() {}

    @Override
    public final KSerializer<?>[] childSerializers() {
      // Wrapped in getNullable so the format accepts a null code for element 0.
      return new KSerializer<?>[] {BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final CouponCodeRequest deserialize(Decoder decoder) {
      SerialDescriptor descriptor = desc;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      String code = null;
      int seen;
      if (!input.decodeSequentially()) {
        seen = 0;
        while (true) {
          int index = input.decodeElementIndex(descriptor);
          if (index == -1) {
            break;
          }
          // Only index 0 exists, so any other index the decoder reports is rejected.
          if (index != 0) {
            throw new UnknownFieldException(index);
          }
          // Decoding through the nullable path lets {"code":null} produce null while still setting
          // seen bit 0, so the required check passes.
          code = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, code);
          seen |= 1;
        }
      } else {
        // Sequential decoding reads every element in order.
        code = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
        seen = Integer.MAX_VALUE;
      }
      input.endStructure(descriptor);
      return new CouponCodeRequest(seen, code);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return desc;
    }

    @Override
    public final void serialize(Encoder encoder, CouponCodeRequest value) {
      SerialDescriptor serialDesc = desc;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      // Written unconditionally because there is no default to skip; a null code is emitted as
      // null.
      output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.code);
      output.endStructure(serialDesc);
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
  }

  public static final class Companion {
    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {}

    public final KSerializer<CouponCodeRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public final String code;

  public static final CouponCodeRequest.Companion Companion = new CouponCodeRequest.Companion(null);

  public int hashCode() {
    // A null code hashes to 0, which matches equals treating two null codes as equal.
    return ((code != null) ? code.hashCode() : 0);
  }

  public CouponCodeRequest(String code) {
    super();
    this.code = code;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CouponCodeRequest)) return false;
    CouponCodeRequest request = (CouponCodeRequest) other;
    // areEqual is null-safe, so a null code on either side does not throw.
    if (!(Intrinsics.areEqual(code, request.code))) return false;
    return true;
  }

  // Used by the serializer; each bit of seen marks a decoded field.
  public CouponCodeRequest(int seen, String code) {
    // For input {} seen is 0 and this throws. Under sequential decoding seen is Integer.MAX_VALUE,
    // so bit 0 always passes.
    if ((seen & 1) != 0) this.code = code;
    else throw new MissingFieldException("code");
  }

  public String toString() {
    return "CouponCodeRequest(code=" + code + ")";
  }
}
