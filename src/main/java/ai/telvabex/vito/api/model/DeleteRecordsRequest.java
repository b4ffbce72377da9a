/*
 * Models a request body that deletes records belonging to one partner, converted through
 * kotlinx.serialization. Both elements are required: "partner_id" as a long and "record_ids" as a
 * list of longs. Deserialize marks each element it sees in a bitmask, bit 1 and bit 2, and the
 * bitmask constructor throws MissingFieldException for the first one that is missing. Serialize
 * always writes both, and equals, hashCode and toString use both fields.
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
public final class DeleteRecordsRequest {

  public static final class $serializer implements GeneratedSerializer<DeleteRecordsRequest> {
    public static final DeleteRecordsRequest.$serializer INSTANCE =
        new DeleteRecordsRequest.$serializer();
    private static final SerialDescriptor desc;

    static {
      // The count 2 matches the two addElement calls and the two childSerializers entries;
      // partner_id is index 0 and record_ids is index 1.
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.DeleteRecordsRequest", INSTANCE, 2);
      descriptor.addElement("partner_id", false);
      descriptor.addElement("record_ids", false);
      desc = descriptor;
    }

    private $serializer() {}

    @Override
    public final KSerializer<?>[] childSerializers() {
      // Index order matters here: a plain long for element 0, then an ArrayList of longs for
      // element 1.
      return new KSerializer<?>[] {LongSerializer.INSTANCE, new ArrayListSerializer<>(LongSerializer.INSTANCE)};
    }

    @Override
    public final DeleteRecordsRequest deserialize(Decoder decoder) {
      SerialDescriptor descriptor = desc;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      long partnerId;
      List recordIds;
      int seen;
      if (!input.decodeSequentially()) {
        // Starts at 0 because a primitive cannot be null. Seen bit 1, not this value, tells
        // whether the id was present, so a real partner id of 0 is still accepted.
        partnerId = 0L;
        recordIds = null;
        seen = 0;
        while (true) {
          int index = input.decodeElementIndex(descriptor);
          if (index == -1) {
            break;
          }
          // Index 1 decodes the record ids and continues the loop; index 0 falls through to the
          // partner id below; any other index is rejected.
          if (index != 0) {
            if (index != 1) {
              throw new UnknownFieldException(index);
            }
            recordIds = input.decodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(LongSerializer.INSTANCE), recordIds);
            seen |= 2;
            continue;
          }
          // Read directly as a long with no previous value to merge, unlike the list.
          partnerId = input.decodeLongElement(descriptor, 0);
          seen |= 1;
        }
      } else {
        // Sequential decoding reads every element in order.
        partnerId = input.decodeLongElement(descriptor, 0);
        recordIds = input.decodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(LongSerializer.INSTANCE), null);
        seen = Integer.MAX_VALUE;
      }
      input.endStructure(descriptor);
      // For {"partner_id":9,"record_ids":[1,2]} seen is 3 and both fields are kept; for
      // {"record_ids":[1]} seen is 2 and construction throws for partner_id.
      return new DeleteRecordsRequest(seen, partnerId, recordIds);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return desc;
    }

    @Override
    public final void serialize(Encoder encoder, DeleteRecordsRequest value) {
      SerialDescriptor serialDesc = desc;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      output.encodeLongElement(serialDesc, 0, value.partnerId);
      // Both elements are written unconditionally because neither has a default.
      output.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer<>(LongSerializer.INSTANCE), value.recordIds);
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

    public final KSerializer<DeleteRecordsRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public final long partnerId;
  public final List<Long> recordIds;

  public static final DeleteRecordsRequest.Companion Companion =
      new DeleteRecordsRequest.Companion(null);

  public int hashCode() {
    // Combines the two fields with the multiplier 31. For partnerId 5 and a null list the result
    // is 5 * 31 + 0 = 155.
    return ((Long.hashCode(partnerId) * 31)
            + ((recordIds != null) ? recordIds.hashCode() : 0));
  }

  public DeleteRecordsRequest(long partnerId, List<Long> recordIds) {
    super();
    this.partnerId = partnerId;
    this.recordIds = recordIds;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DeleteRecordsRequest)) return false;
    DeleteRecordsRequest request = (DeleteRecordsRequest) other;
    // Primitive comparison for the id; the list is then compared element by element and in order.
    if (!(partnerId == request.partnerId)) return false;
    if (!(Intrinsics.areEqual(recordIds, request.recordIds))) return false;
    return true;
  }

  // Used by the serializer; each bit of seen marks a decoded field.
  public DeleteRecordsRequest(int seen, long partnerId, List<Long> recordIds) {
    // The partner id is checked first, so when both elements are missing the exception names
    // partner_id.
    if ((seen & 1) != 0) this.partnerId = partnerId;
    else throw new MissingFieldException("partner_id");
    if ((seen & 2) != 0) this.recordIds = recordIds;
    else throw new MissingFieldException("record_ids");
  }

  public String toString() {
    return "DeleteRecordsRequest(partner_id=" + partnerId + ", record_ids=" + recordIds + ")";
  }
}
