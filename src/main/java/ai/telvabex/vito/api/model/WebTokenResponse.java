/*
 * Wraps a single token string that a response carries under the key "token", with a
 * kotlinx.serialization serializer singleton reached through Companion.serializer(). The
 * serializer's descriptor lists one required element, and serialize writes it as a string at index
 * 0. Deserialize reads the token, records its arrival in bit 1 of a mask and passes both to the
 * seen-based constructor. That constructor fails with MissingFieldException when the key never
 * appeared.
 */
package ai.telvabex.vito.api.model;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class WebTokenResponse {

  public static final Companion Companion = new Companion(null);
  public final String token;

  // Used by the generated serializer; each bit of seen marks a decoded field.
  public WebTokenResponse(int seen, String token) {
    // For example, an object without "token" leaves seen at 0, so this check throws instead of
    // building an instance with a null token.
    if ((seen&1) == 0) {
      throw new MissingFieldException("token");
    } else {
      this.token = token;
    }
  }

  public static final class $serializer implements GeneratedSerializer<WebTokenResponse> {
    public static final $serializer INSTANCE;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor descriptor =
          new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.WebTokenResponse", serializer, 1);
      descriptor.addElement("token", false);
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
    public void serialize(Encoder encoder, WebTokenResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor serialDesc = $$serialDesc;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      Intrinsics.checkNotNullParameter(value, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
      // There is no default check here: the token is required, so it is written every time.
      output.encodeStringElement(serialDesc, 0, value.token);
      output.endStructure(serialDesc);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // One child serializer per descriptor element, in index order.
      return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public WebTokenResponse deserialize(Decoder decoder) {
      String token;
      int seen;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      // Sequential decoders supply the one element directly. Otherwise indices arrive until -1,
      // and any index other than 0 is rejected.
      if (!input.decodeSequentially()) {
        token = null;
        seen = 0;
        boolean reading = true;
        while (reading) {
          int index = input.decodeElementIndex(serialDescriptor);
          if (index == -1) {
            reading = false;
          } else {
            if (index != 0) {
              throw new UnknownFieldException(index);
            }
            // A repeated token key overwrites the earlier value, and the mask bit is simply set
            // again.
            token = input.decodeStringElement(serialDescriptor, 0);
            seen |= 1;
          }
        }
      } else {
        token = input.decodeStringElement(serialDescriptor, 0);
        // Every bit set marks the token as present without tracking it.
        seen = Integer.MAX_VALUE;
      }
      input.endStructure(serialDescriptor);
      return new WebTokenResponse(seen, token);
    }
  }


  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }

    public final KSerializer<WebTokenResponse> serializer() {
      return $serializer.INSTANCE;
    }
  }
}
