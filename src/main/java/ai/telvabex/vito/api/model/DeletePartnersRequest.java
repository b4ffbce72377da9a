/*
 * Models a request body that names the partners to delete by their numeric ids, converted through
 * kotlinx.serialization. The single element "partner_ids" is required. Deserialize records whether
 * it appeared in a bitmask, and the bitmask constructor throws
 * MissingFieldException("partner_ids") when it did not. Serialize always writes the list, and
 * equals, hashCode and toString work on the list alone.
 */
package ai.telvabex.vito.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;

@Serializable
public final class DeletePartnersRequest {

  public static final class $serializer implements GeneratedSerializer<DeletePartnersRequest> {
    public static final DeletePartnersRequest.$serializer INSTANCE =
        new DeletePartnersRequest.$serializer();
    private static final SerialDescriptor desc;

    static {
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.DeletePartnersRequest", INSTANCE, 1);
      // The false flag marks the id list as required, so no default list exists for it.
      descriptor.addElement("partner_ids", false);
      desc = descriptor;
    }

    private $serializer() {}

    @Override
    public final KSerializer<?>[] childSerializers() {
      // Each id is serialized as a long inside an ArrayList.
      return new KSerializer<?>[] {new ArrayListSerializer<>(LongSerializer.INSTANCE)};
    }

    @Override
    public final DeletePartnersRequest deserialize(Decoder decoder) {
      SerialDescriptor descriptor = desc;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      List partnerIds = null;
      int seen;
      if (!input.decodeSequentially()) {
        seen = 0;
        while (true) {
          int index = input.decodeElementIndex(descriptor);
          if (index == -1) {
            break;
          }
          // The descriptor holds one element, so any index other than 0 is rejected.
          if (index != 0) {
            throw new UnknownFieldException(index);
          }
          // The previous value is passed so the decoder can handle a repeated key; seen bit 0 then
          // records that the field was present.
          partnerIds = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(LongSerializer.INSTANCE), partnerIds);
          seen |= 1;
        }
      } else {
        // Sequential decoding reads every element in order.
        partnerIds = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(LongSerializer.INSTANCE), null);
        // Setting every low bit makes the constructor accept the field without a presence check.
        seen = Integer.MAX_VALUE;
      }
      input.endStructure(descriptor);
      // For {"partner_ids":[3,7]} seen becomes 1 and the list [3, 7] is stored; for {} seen is 0
      // and construction throws.
      return new DeletePartnersRequest(seen, partnerIds);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return desc;
    }

    @Override
    public final void serialize(Encoder encoder, DeletePartnersRequest value) {
      SerialDescriptor serialDesc = desc;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      // Written unconditionally because the element has no default to skip.
      output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer<>(LongSerializer.INSTANCE), value.partnerIds);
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

    public final KSerializer<DeletePartnersRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public final List<Long> partnerIds;

  public static final DeletePartnersRequest.Companion Companion =
      new DeletePartnersRequest.Companion(null);

  public int hashCode() {
    // A null list hashes to 0; otherwise List.hashCode runs over the ids, so two requests with the
    // same ids in the same order hash alike.
    return ((partnerIds != null) ? partnerIds.hashCode() : 0);
  }

  public DeletePartnersRequest(List<Long> partnerIds) {
    super();
    this.partnerIds = partnerIds;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DeletePartnersRequest)) return false;
    DeletePartnersRequest request = (DeletePartnersRequest) other;
    // List equality compares ids in order, so [3, 7] and [7, 3] are not equal.
    if (!(Intrinsics.areEqual(partnerIds, request.partnerIds))) return false;
    return true;
  }

  // Used by the serializer; each bit of seen marks a decoded field.
  public DeletePartnersRequest(int seen, List<Long> partnerIds) {
    if ((seen & 1) != 0) this.partnerIds = partnerIds;
    else throw new MissingFieldException("partner_ids");
  }

  public String toString() {
    // The text uses the serialized name partner_ids, not the field name.
    return "DeletePartnersRequest(partner_ids=" + partnerIds + ")";
  }
}
