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
public final class DeletePartnersRequest {

  /**
   * partner_ids is field index 0 and bit 1 of seen. It has no fallback, so decoding fails without
   * it.
   */
  public static final class $serializer implements w<DeletePartnersRequest> {
    public static final DeletePartnersRequest.$serializer INSTANCE =
        new DeletePartnersRequest.$serializer();
    private static final SerialDescriptor desc;

    static {
      v0 descriptor = new v0("ai.telvabex.vito.api.model.DeletePartnersRequest", INSTANCE, 1);
      descriptor.h("partner_ids", false);
      desc = descriptor;
    }

    private $serializer() {}

    @Override
    public final KSerializer<?>[] childSerializers() {
      return new KSerializer<?>[] {new e<>(n0.b)};
    }

    @Override
    public final DeletePartnersRequest deserialize(Decoder decoder) {
      SerialDescriptor descriptor = desc;
      z.c.m.b input = decoder.b(descriptor);
      List partnerIds = null;
      int seen;
      if (!input.q()) {
        seen = 0;
        while (true) {
          int index = input.p(descriptor);
          if (index == -1) {
            break;
          }
          // With a single field, any index other than 0 throws. -1 has already ended the loop.
          if (index != 0) {
            throw new z.c.k(index);
          }
          // A repeated partner_ids element passes the earlier list back in as the last argument.
          partnerIds = input.B(descriptor, 0, new e<>(n0.b), partnerIds);
          seen |= 1;
        }
      } else {
        // Sequential decoding reads every element in order.
        partnerIds = input.B(descriptor, 0, new e<>(n0.b), null);
        // Every bit is set, so the constructor's check for partner_ids passes.
        seen = Integer.MAX_VALUE;
      }
      input.c(descriptor);
      return new DeletePartnersRequest(seen, partnerIds);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return desc;
    }

    @Override
    public final void serialize(Encoder encoder, DeletePartnersRequest value) {
      SerialDescriptor serialDesc = desc;
      c_2 output = encoder.b(serialDesc);
      // This is always written, because the field has no default to skip.
      output.r(serialDesc, 0, new e<>(n0.b), value.partnerIds);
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

    public final KSerializer<DeletePartnersRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public final List<Long> partnerIds;

  public static final DeletePartnersRequest.Companion Companion =
      new DeletePartnersRequest.Companion(null);

  /**
   * The hash follows List.hashCode, so equal lists in the same order hash alike. A null list
   * hashes to 0.
   */
  public int hashCode() {
    return ((partnerIds != null) ? partnerIds.hashCode() : 0);
  }

  /**
   * The caller's list reference is stored as given, so later changes to that list show up in this
   * request's hash and toString.
   */
  public DeletePartnersRequest(List<Long> partnerIds) {
    super();
    this.partnerIds = partnerIds;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DeletePartnersRequest)) return false;
    DeletePartnersRequest request = (DeletePartnersRequest) other;
    if (!(k.a(partnerIds, request.partnerIds))) return false;
    return true;
  }

  // Used by the serializer; each bit of seen marks a decoded field.
  public DeletePartnersRequest(int seen, List<Long> partnerIds) {
    // When bit 1 is clear the constructor throws with the serial name rather than storing null.
    if ((seen & 1) != 0) this.partnerIds = partnerIds;
    else throw new b("partner_ids");
  }

  public String toString() {
    // This prints the serial name partner_ids, not the Java field name.
    return "DeletePartnersRequest(partner_ids=" + partnerIds + ")";
  }
}
