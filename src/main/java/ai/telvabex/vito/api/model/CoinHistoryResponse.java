/*
 * Models a response body that holds a list of coin history entries and converts it to and from any
 * kotlinx.serialization format. The nested $serializer owns one descriptor with a single optional
 * element, "coin_histories". Its deserialize passes the decoded list and a presence bitmask to the
 * two-argument constructor, which falls back to an empty list when the element was absent.
 * Serialize drops an empty list unless the encoder asks for defaults, so an empty response decodes
 * back to an empty list.
 */
package ai.telvabex.vito.api.model;

import ai.telvabex.vito.data.model.CoinHistory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class CoinHistoryResponse {

  public static final class $serializer implements GeneratedSerializer<CoinHistoryResponse> {
    public static final CoinHistoryResponse.$serializer INSTANCE =
        new CoinHistoryResponse.$serializer();
    private static final SerialDescriptor desc;

    static {
      // The element count of 1 must match the addElement calls below and the length of
      // childSerializers. The true flag marks "coin_histories" as optional, so decoding accepts
      // input without it.
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.CoinHistoryResponse", INSTANCE, 1);
      descriptor.addElement("coin_histories", true);
      desc = descriptor;
    }

    private $serializer() {}

    @Override
    public final KSerializer<?>[] childSerializers() {
      // Returns one serializer per element, in descriptor index order; the list is handled as an
      // ArrayList of CoinHistory values.
      return new KSerializer<?>[] {new ArrayListSerializer<>(CoinHistory.Companion.serializer())};
    }

    @Override
    public final CoinHistoryResponse deserialize(Decoder decoder) {
      SerialDescriptor descriptor = desc;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      List histories = null;
      int seen;
      if (!input.decodeSequentially()) {
        seen = 0;
        while (true) {
          int index = input.decodeElementIndex(descriptor);
          // A value of -1 means the decoder has no more elements for this structure.
          if (index == -1) {
            break;
          }
          if (index != 0) {
            throw new UnknownFieldException(index);
          }
          // The previous value is passed back so the decoder can handle a repeated key; seen bit 0
          // then records that the field was present.
          histories =
              input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(CoinHistory.Companion.serializer()), histories);
          seen |= 1;
        }
      } else {
        // Sequential decoding reads every element in order.
        histories = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(CoinHistory.Companion.serializer()), null);
        // Integer.MAX_VALUE sets every low bit, so the constructor treats bit 0 as present.
        seen = Integer.MAX_VALUE;
      }
      input.endStructure(descriptor);
      // For input {} the loop ends at once, seen stays 0 and the constructor substitutes an empty
      // list; for {"coin_histories":[...]} seen is 1 and the decoded list is kept.
      return new CoinHistoryResponse(seen, histories);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return desc;
    }

    @Override
    public final void serialize(Encoder encoder, CoinHistoryResponse value) {
      SerialDescriptor serialDesc = desc;
      // The check below uses List equality, so any empty list, not only the shared default
      // instance, counts as the default and is skipped.
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      // The default empty list is only written when the encoder asks for defaults.
      if (!(Intrinsics.areEqual(value.histories, CollectionsKt.emptyList())) || output.shouldEncodeElementDefault(serialDesc, 0))
        output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer<>(CoinHistory.Companion.serializer()), value.histories);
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

    public final KSerializer<CoinHistoryResponse> serializer() {
      return $serializer.INSTANCE;
    }
  }

  /**
   * Holds the decoded entries, or an empty list when the element was missing or the no-argument
   * constructor built the object.
   */
  public final List<CoinHistory> histories;

  public static final CoinHistoryResponse.Companion Companion =
      new CoinHistoryResponse.Companion(null);

  public CoinHistoryResponse() {
    this.histories = CollectionsKt.emptyList();
  }

  // Used by the serializer; each bit of seen marks a decoded field.
  public CoinHistoryResponse(int seen, List<CoinHistory> histories) {
    // Because the test is on bit 0 rather than on the list, an absent field becomes an empty list.
    if ((seen & 1) != 0) this.histories = histories;
    else this.histories = CollectionsKt.emptyList();
  }
}
