/*
 * Wraps one integer status as a serializable request body under the key "status". The one-argument
 * constructor builds requests in code. The two-argument constructor is the path the $serializer
 * takes after decoding, and it rejects input whose mask shows no "status" element. Equality,
 * hashing and toString depend on status alone, so two requests with the same number are
 * interchangeable in comparisons and as map keys.
 */
package ai.telvabex.vito.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class UpdateAgreementStatusRequest {

  public static final Companion Companion;

  public final int status;

  public UpdateAgreementStatusRequest(int status) {
    this.status = status;
  }

  // Used by the generated serializer; each bit of seenMask marks a field that was read.
  public UpdateAgreementStatusRequest(int seenMask, int status) {
    // Bit 1 records element 0. Because a primitive int cannot be null, this mask is the only sign
    // that the value was really read rather than left at its starting 0.
    if ((seenMask & 1) == 0) {
      throw new MissingFieldException("status");
    }
    this.status = status;
  }

  public static final class $serializer implements GeneratedSerializer<UpdateAgreementStatusRequest> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor DESCRIPTOR;

    private $serializer() {
    }

    public void serialize(Encoder encoder, UpdateAgreementStatusRequest value) {
      SerialDescriptor serialDesc = DESCRIPTOR;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      UpdateAgreementStatusRequest self = value;
      // The status is written as a plain int element at index 0 with no default skipping, so it is
      // present in every encoded request.
      output.encodeIntElement(serialDesc, 0, self.status);
      output.endStructure(serialDesc);
    }

    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{IntSerializer.INSTANCE};
    }

    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    public UpdateAgreementStatusRequest deserialize(Decoder decoder) {
      SerialDescriptor serialDesc = DESCRIPTOR;
      CompositeDecoder input = decoder.beginStructure(serialDesc);
      int start;
      int status;
      int bitMask0;
      if (input.decodeSequentially()) {
        status = input.decodeIntElement(serialDesc, 0);
        bitMask0 = Integer.MAX_VALUE;
      } else {
        // Starting with a mask of 0 means a structure with no "status" key reaches the constructor
        // with mask 0 and fails there instead of yielding status 0.
        status = 0;
        bitMask0 = 0;
        // DECODE_DONE breaks out of the switch, and the following break ends the loop. Reading
        // element 0 continues to ask for the next index, and any other index throws
        // UnknownFieldException.
        while (true) {
          start = input.decodeElementIndex(serialDesc);
          switch (start) {
            case CompositeDecoder.DECODE_DONE:
              break;
            case 0:
              status = input.decodeIntElement(serialDesc, 0);
              bitMask0 |= 1;
              continue;
            default:
              throw new UnknownFieldException(start);
          }
          break;
        }
      }
      input.endStructure(serialDesc);
      return new UpdateAgreementStatusRequest(bitMask0, status);
    }

    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    static {
      // One non-optional element named "status", so the decoder treats the key as required.
      PluginGeneratedSerialDescriptor descriptor$iv = new PluginGeneratedSerialDescriptor(
          "ai.telvabex.vito.api.model.UpdateAgreementStatusRequest", INSTANCE, 1);
      String name$iv = "status";
      boolean isOptional$iv = false;
      descriptor$iv.addElement(name$iv, isOptional$iv);
      DESCRIPTOR = descriptor$iv;
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }

    public final KSerializer<UpdateAgreementStatusRequest> serializer() {
      return UpdateAgreementStatusRequest.$serializer.INSTANCE;
    }
  }

  public boolean equals(Object other) {
    if (this != other) {
      return other instanceof UpdateAgreementStatusRequest
          && this.status == ((UpdateAgreementStatusRequest) other).status;
    } else {
      return true;
    }
  }

  public int hashCode() {
    // The int itself serves as the hash, which agrees with equals because both use only status;
    // for example, status 3 hashes to 3.
    return this.status;
  }

  public String toString() {
    return "UpdateAgreementStatusRequest(status=" + this.status + ")";
  }

  static {
    UpdateAgreementStatusRequest.Companion companion = new UpdateAgreementStatusRequest.Companion((DefaultConstructorMarker) null);
    Companion = companion;
  }
}
