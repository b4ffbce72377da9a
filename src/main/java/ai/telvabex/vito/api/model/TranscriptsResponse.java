/*
 * Carries a list of Transcript items plus a required string token under the keys "transcripts" and
 * "token". The $serializer reads and writes both elements by index and tracks which were read in a
 * bit mask that the masked constructor checks. An absent "transcripts" becomes EmptyList.INSTANCE,
 * while an absent "token" throws MissingFieldException. On output the list is left out when it is
 * empty, unless the encoder asks for defaults, so an empty list still comes back as an empty list
 * after a round trip. The Companion, built once in the static block, hands out the single
 * serializer.
 */
package ai.telvabex.vito.api.model;

import ai.telvabex.vito.data.model.Transcript;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class TranscriptsResponse {
  public static final Companion Companion;

  public final List<Transcript> transcripts;
  public final String token;

  // Used by the generated serializer; "transcripts" falls back to an empty list when absent.
  public TranscriptsResponse(int seenMask, List<Transcript> transcripts, String token) {
    // Bit 1 marks element 0 and bit 2 marks element 1. For example, a mask of 2 (only "token"
    // read) keeps the token and substitutes the empty list, while a mask of 1 throws for "token".
    if ((seenMask & 1) != 0) {
      this.transcripts = transcripts;
    } else {
      this.transcripts = EmptyList.INSTANCE;
    }
    if ((seenMask & 2) == 0) {
      throw new MissingFieldException("token");
    }
    this.token = token;
  }

  public static final class $serializer implements GeneratedSerializer<TranscriptsResponse> {
    public static final $serializer INSTANCE = new $serializer();

    private static final SerialDescriptor DESCRIPTOR;

    private $serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{new ArrayListSerializer(Transcript.Companion.serializer()), StringSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public TranscriptsResponse deserialize(Decoder decoder) {
      SerialDescriptor serialDesc = DESCRIPTOR;
      CompositeDecoder input = decoder.beginStructure(serialDesc);
      int start;

      // Held as Object because the list serializer's result type is generic; it is cast to
      // List<Transcript> when the response is built.
      Object transcripts = null;
      String token = null;
      int bitMask0 = 0;
      if (input.decodeSequentially()) {
        transcripts = input.decodeSerializableElement(serialDesc, 0, new ArrayListSerializer(Transcript.Companion.serializer()), transcripts);
        token = input.decodeStringElement(serialDesc, 1);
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
              // A new ArrayListSerializer is built for each read, and the value read so far is
              // passed as the old value when the key repeats.
              transcripts = input.decodeSerializableElement(serialDesc, 0, new ArrayListSerializer(Transcript.Companion.serializer()), transcripts);
              bitMask0 |= 1;
              break;
            case 1:
              token = input.decodeStringElement(serialDesc, 1);
              bitMask0 |= 2;
              break;
            default:
              throw new UnknownFieldException(start);
          }
        }
      }
      input.endStructure(serialDesc);
      return new TranscriptsResponse(bitMask0,
          (List<Transcript>) transcripts, token);
    }

    @Override
    public void serialize(Encoder encoder, TranscriptsResponse value) {
      SerialDescriptor serialDesc = DESCRIPTOR;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      TranscriptsResponse self = value;
      // Intrinsics.areEqual calls equals on the list, so any empty list compares equal to
      // EmptyList.INSTANCE. Under default settings an empty list therefore produces no
      // "transcripts" key, which decoding then turns back into the empty list. A non-empty list,
      // or an encoder whose shouldEncodeElementDefault returns true, writes the element.
      if (!Intrinsics.areEqual(self.transcripts, EmptyList.INSTANCE)
          || output.shouldEncodeElementDefault(serialDesc, 0)) {
        output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(Transcript.Companion.serializer()), self.transcripts);
      }
      // The token is always written, matching its required status in the descriptor.
      output.encodeStringElement(serialDesc, 1, self.token);
      output.endStructure(serialDesc);
    }


    @Override
    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    static {
      PluginGeneratedSerialDescriptor descriptor$iv = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.TranscriptsResponse", INSTANCE, 2);
      String str = "transcripts";
      // Marking "transcripts" optional lets the decoder accept input without it; "token" stays
      // required.
      boolean isOptional$iv = true;
      descriptor$iv.addElement(str, isOptional$iv);
      str = "token";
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

    public final KSerializer<TranscriptsResponse> serializer() {
      return TranscriptsResponse.$serializer.INSTANCE;
    }
  }

  static {
    TranscriptsResponse.Companion companion = new TranscriptsResponse.Companion((DefaultConstructorMarker) null);
    Companion = companion;
  }
}
