/*
 * An exception that carries a string code and a message, with a kotlinx.serialization serializer
 * that reads and writes only the code. Companion hands out the single $serializer instance. Its
 * deserialize records in a bit mask which elements it saw and passes that mask to the mask-taking
 * constructor, which rejects input that lacks the code. Because message is not a serial element, a
 * decoded exception always has a null message. getMessage and toString report the message field
 * rather than the value given to super.
 */
package ai.telvabex.vito.api;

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
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;

@Serializable
public class ApiException extends Exception {

  public static final Companion Companion = new Companion();
  public final String code;
  /**
   * Not final and read by getMessage, so a change after construction changes what getMessage and
   * toString report; it may be null.
   */
  public String message;

  public ApiException(String code, String message) {
    super(message);
    // Only code is checked; a null message is accepted.
    Intrinsics.checkNotNullParameter(code, "code");
    this.code = code;
    this.message = message;
  }

  // Used by the serializer; each set bit of i marks a field that was read.
  public ApiException(int i, String code) {
    // Bit 1 stands for element 0, code; the Integer.MAX_VALUE mask from sequential decoding always
    // passes this check.
    if ((i & 1) == 0) {
      throw new MissingFieldException("code");
    }
    this.code = code;
    this.message = null;
  }

  @Override
  public String getMessage() {
    return this.message;
  }

  @Override
  public String toString() {
    // Example: code "E1" with a null message renders as "code: E1, message: null".
    return new StringBuilder("code: ").append(this.code).append(", message: ").append(getMessage()).toString();
  }

  public static final class Companion {

    public Companion() {
    }

    public final KSerializer<ApiException> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public static final class $serializer implements GeneratedSerializer<ApiException> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor $$serialDesc;

    static {
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.ApiException", INSTANCE, 1);
      descriptor.addElement("code", false);
      $$serialDesc = descriptor;
    }

    private $serializer() {
    }

    @Override
    public ApiException deserialize(Decoder decoder) {
      String code;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      // Every bit starts set so the sequential path, which reads the code unconditionally, passes
      // the constructor's check; the loop path resets the mask to 0 and ORs in bit 1 only when the
      // code arrives.
      int i = Integer.MAX_VALUE;
      if (input.decodeSequentially()) {
        code = input.decodeStringElement(serialDescriptor, 0);
      } else {
        code = null;
        i = 0;
        while (true) {
          int index = input.decodeElementIndex(serialDescriptor);
          // -1 means the decoder has no more elements; any index other than 0 is not declared by
          // this descriptor.
          if (index == -1) {
            break;
          } else if (index == 0) {
            code = input.decodeStringElement(serialDescriptor, 0);
            i |= 1;
          } else {
            throw new UnknownFieldException(index);
          }
        }
      }
      // endStructure has to follow the last element read and come before the object is built.
      input.endStructure(serialDescriptor);
      return new ApiException(i, code);
    }
    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }
    @Override
    public void serialize(Encoder encoder, ApiException apiException) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(apiException, "value");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeEncoder output = encoder.beginStructure(serialDescriptor);
      Companion companion = ApiException.Companion;
      Intrinsics.checkNotNullParameter(apiException, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
      // Only the code is written, so the message does not survive an encode and decode round trip.
      output.encodeStringElement(serialDescriptor, 0, apiException.code);
      output.endStructure(serialDescriptor);
    }
    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
    @Override
    public KSerializer<?>[] childSerializers() {
      // The order must match the descriptor's element indices: index 0 is the string code.
      return new KSerializer[]{StringSerializer.INSTANCE};
    }
  }
}
