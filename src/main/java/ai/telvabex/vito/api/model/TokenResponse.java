/*
 * Holds a single required Token that kotlinx.serialization reads and writes under the key "token".
 * The nested $serializer writes that element through the Token serializer. On reading, it records
 * in a bit mask whether the element arrived, then passes the mask to the masked constructor, which
 * throws MissingFieldException when the bit is clear. The Companion hands out the one serializer
 * instance, and the static block creates the Companion once when the class loads.
 */
package ai.telvabex.vito.api.model;

import ai.telvabex.vito.data.model.Token;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class TokenResponse {

  public static final Companion Companion;

  public final Token token;

  // Used by the generated serializer; each bit of seenMask marks a field that was read.
  public TokenResponse(int seenMask, Token token) {
    // Bit 1 stands for element 0. A mask of 0, meaning no "token" key was seen, fails here, while
    // the Integer.MAX_VALUE mask from the sequential path passes.
    if ((seenMask & 1) == 0) {
      throw new MissingFieldException("token");
    }
    this.token = token;
  }

  public static final class $serializer implements GeneratedSerializer<TokenResponse> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor DESCRIPTOR;

    private $serializer() {
    }

    public void serialize(Encoder encoder, TokenResponse value) {
      SerialDescriptor serialDesc = DESCRIPTOR;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      TokenResponse self = value;
      // Index 0 must match the position of "token" in DESCRIPTOR, or the encoder would pair the
      // value with the wrong element.
      output.encodeSerializableElement(serialDesc, 0, Token.Companion.serializer(), self.token);
      output.endStructure(serialDesc);
    }

    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{Token.Companion.serializer()};
    }

    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    public TokenResponse deserialize(Decoder decoder) {
      SerialDescriptor serialDesc = DESCRIPTOR;
      CompositeDecoder input = decoder.beginStructure(serialDesc);
      int start;
      Token token;
      int bitMask0;
      // In the sequential path the decoder supplies every element in declared order, so the mask
      // is set to all ones and no presence check can fail.
      if (input.decodeSequentially()) {
        token = input.decodeSerializableElement(serialDesc, 0, Token.Companion.serializer(), null);
        bitMask0 = Integer.MAX_VALUE;
      } else {
        token = null;
        bitMask0 = 0;
        // The DECODE_DONE case breaks only out of the switch, and the break after the switch
        // leaves the loop, whereas case 0 uses continue to ask for the next index. A repeated
        // "token" key is decoded again with the previous value passed as the old value. Any index
        // other than 0 raises UnknownFieldException.
        while (true) {
          start = input.decodeElementIndex(serialDesc);
          switch (start) {
            case CompositeDecoder.DECODE_DONE:
              break;
            case 0:
              token = input.decodeSerializableElement(serialDesc, 0, Token.Companion.serializer(), token);
              bitMask0 |= 1;
              continue;
            default:
              throw new UnknownFieldException(start);
          }
          break;
        }
      }
      input.endStructure(serialDesc);
      return new TokenResponse(bitMask0, token);
    }

    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    static {
      // One element, declared not optional, so the decoder treats "token" as required; the serial
      // name string identifies this type in the descriptor.
      PluginGeneratedSerialDescriptor descriptor$iv = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.TokenResponse", INSTANCE, 1);
      String name$iv = "token";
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

    public final KSerializer<TokenResponse> serializer() {
      return TokenResponse.$serializer.INSTANCE;
    }
  }

  static {
    TokenResponse.Companion companion = new TokenResponse.Companion((DefaultConstructorMarker) null);
    Companion = companion;
  }
}
