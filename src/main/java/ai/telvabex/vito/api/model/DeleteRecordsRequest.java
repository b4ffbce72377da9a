package ai.telvabex.vito.api.model;

import h0.w.c.g;
import h0.w.c.k;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import z.c.b;
import z.c.f;
import z.c.m.c_2;
import z.c.n.e;
import z.c.n.n0;
import z.c.n.v0;
import z.c.n.w;
import z.c.n.w0;

@f
public final class DeleteRecordsRequest {

  /**
   * partner_id is index 0 and bit 1; record_ids is index 1 and bit 2. Both are required.
   */
  public static final class $serializer implements w<DeleteRecordsRequest> {
    public static final DeleteRecordsRequest.$serializer INSTANCE =
        new DeleteRecordsRequest.$serializer();
    private static final SerialDescriptor desc;

    static {
      v0 descriptor = new v0("ai.telvabex.vito.api.model.DeleteRecordsRequest", INSTANCE, 2);
      descriptor.h("partner_id", false);
      descriptor.h("record_ids", false);
      desc = descriptor;
    }

    private $serializer() {}

    @Override
    public final KSerializer<?>[] childSerializers() {
      return new KSerializer<?>[] {n0.b, new e<>(n0.b)};
    }

    @Override
    public final DeleteRecordsRequest deserialize(Decoder decoder) {
      SerialDescriptor descriptor = desc;
      z.c.m.b input = decoder.b(descriptor);
      long partnerId;
      List recordIds;
      int seen;
      if (!input.q()) {
        // These starting values only satisfy definite assignment. If partner_id never arrives, bit
        // 1 stays clear and the constructor throws, so the 0L is never kept.
        partnerId = 0L;
        recordIds = null;
        seen = 0;
        while (true) {
          int index = input.p(descriptor);
          if (index == -1) {
            break;
          }
          if (index != 0) {
            if (index != 1) {
              throw new z.c.k(index);
            }
            recordIds = input.B(descriptor, 1, new e<>(n0.b), recordIds);
            seen |= 2;
            continue;
          }
          // A repeated partner_id simply overwrites the earlier value. Unlike the list, no
          // previous value is passed in.
          partnerId = input.r(descriptor, 0);
          seen |= 1;
        }
      } else {
        // Sequential decoding reads every element in order.
        partnerId = input.r(descriptor, 0);
        recordIds = input.B(descriptor, 1, new e<>(n0.b), null);
        // Every bit is set, so both required-field checks pass.
        seen = Integer.MAX_VALUE;
      }
      input.c(descriptor);
      return new DeleteRecordsRequest(seen, partnerId, recordIds);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return desc;
    }

    @Override
    public final void serialize(Encoder encoder, DeleteRecordsRequest value) {
      SerialDescriptor serialDesc = desc;
      c_2 output = encoder.b(serialDesc);
      output.y(serialDesc, 0, value.partnerId);
      output.r(serialDesc, 1, new e<>(n0.b), value.recordIds);
      output.c(serialDesc);
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
      return w0.a;
    }
  }

  public static final class Companion {
    public Companion() {}

    public Companion(g marker) {}

    public final KSerializer<DeleteRecordsRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public final long partnerId;
  public final List<Long> recordIds;

  public static final DeleteRecordsRequest.Companion Companion =
      new DeleteRecordsRequest.Companion(null);

  public int hashCode() {
    // For example, partnerId 1 with null recordIds gives Long.hashCode(1) * 31 + 0 = 31.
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
    if (!(partnerId == request.partnerId)) return false;
    if (!(k.a(recordIds, request.recordIds))) return false;
    return true;
  }

  // Used by the serializer; each bit of seen marks a decoded field.
  public DeleteRecordsRequest(int seen, long partnerId, List<Long> recordIds) {
    // The checks run in field order. seen == 2 throws for "partner_id" even though record_ids was
    // decoded, and seen == 1 throws for "record_ids".
    if ((seen & 1) != 0) this.partnerId = partnerId;
    else throw new b("partner_id");
    if ((seen & 2) != 0) this.recordIds = recordIds;
    else throw new b("record_ids");
  }

  public String toString() {
    // This uses the serial names partner_id and record_ids rather than the Java field names.
    return "DeleteRecordsRequest(partner_id=" + partnerId + ", record_ids=" + recordIds + ")";
  }
}
