/*
 * Holds an "encoded" string and a JSON object under the key "PayInfo", both required, with a
 * kotlinx.serialization serializer that keeps PayInfo as a raw JsonObject rather than a typed
 * class. The $serializer singleton's descriptor fixes index 0 for encoded and index 1 for PayInfo.
 * Serialize writes both, and deserialize gathers them into locals with a bit mask. The seen-based
 * constructor then rejects either one if missing. Because JsonObjectSerializer works only with the
 * Json format, this class can be read or written only through Json.
 */
package ai.telvabex.vito.data.model;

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
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

@Serializable
public final class AlipayPreorder {

  public static final Companion Companion = new Companion(null);
  public final String encoded;
  public final JsonObject payInfo;

  // Used by the generated serializer; each bit of seen marks a decoded field.
  public AlipayPreorder(int seen, String encoded, JsonObject jsonObject) {
    if ((seen&1) == 0) {
      throw new MissingFieldException("encoded");
    } else {
      this.encoded = encoded;
      // Bit 2 stands for PayInfo. A missing PayInfo throws even though encoded was already stored,
      // so no half-built object is returned.
      if ((seen&2) == 0) {
        throw new MissingFieldException("PayInfo");
      } else {
        this.payInfo = jsonObject;
      }
    }
  }

  public static final class $serializer implements GeneratedSerializer<AlipayPreorder> {
    public static final $serializer INSTANCE;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor descriptor =
          new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.AlipayPreorder", serializer, 2);
      descriptor.addElement("encoded", false);
      // The serial name is capitalised, so the incoming key must be exactly "PayInfo"; the Java
      // field name payInfo plays no part in matching.
      descriptor.addElement("PayInfo", false);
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
    public void serialize(Encoder encoder, AlipayPreorder value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor serialDesc = $$serialDesc;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      Intrinsics.checkNotNullParameter(value, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
      output.encodeStringElement(serialDesc, 0, value.encoded);
      // PayInfo is written as a nested JSON object with whatever keys it holds.
      output.encodeSerializableElement(serialDesc, 1, JsonObjectSerializer.INSTANCE, value.payInfo);
      output.endStructure(serialDesc);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // Child serializers follow descriptor order: a string at index 0 and the JSON object at
      // index 1.
      return new KSerializer[]{StringSerializer.INSTANCE, JsonObjectSerializer.INSTANCE};
    }

    @Override
    public AlipayPreorder deserialize(Decoder decoder) {
      int seen;
      JsonObject jsonObject;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      // encoded stays null only if its key is absent, in which case bit 1 is clear and the
      // constructor throws.
      String encoded = null;
      if (!input.decodeSequentially()) {
        jsonObject = null;
        boolean reading = true;
        seen = 0;
        while (reading) {
          int index = input.decodeElementIndex(serialDescriptor);
          if (index == -1) {
            reading = false;
          } else if (index != 0) {
            if (index != 1) {
              // Any index other than 0 or 1 is outside this two-element descriptor.
              throw new UnknownFieldException(index);
            }
            // The earlier JsonObject is passed as the previous value when the key repeats.
            jsonObject = input.decodeSerializableElement(serialDescriptor, 1, JsonObjectSerializer.INSTANCE, jsonObject);
            seen |= 2;
          } else {
            encoded = input.decodeStringElement(serialDescriptor, 0);
            seen |= 1;
          }
        }
      } else {
        encoded = input.decodeStringElement(serialDescriptor, 0);
        jsonObject = input.decodeSerializableElement(serialDescriptor, 1, JsonObjectSerializer.INSTANCE, null);
        // All bits set, so both required checks in the constructor pass.
        seen = Integer.MAX_VALUE;
      }
      input.endStructure(serialDescriptor);
      return new AlipayPreorder(seen, encoded, jsonObject);
    }
  }


  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }

    public final KSerializer<AlipayPreorder> serializer() {
      return $serializer.INSTANCE;
    }
  }
}
