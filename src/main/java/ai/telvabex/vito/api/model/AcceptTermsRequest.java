package ai.telvabex.vito.api.model;

import e0.c.c.a.a;

import h0.w.c.k;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import z.c.b;
import z.c.f;
import z.c.m.c_2;
import z.c.n.d0_2;
import z.c.n.e;
import z.c.n.v0;
import z.c.n.w;
import z.c.n.w0;

/**
 * The single field is index 0 in the descriptor and bit 1 in the constructor mask. Renaming
 * terms_ids means changing the descriptor, the constructor's error name and toString.
 */
@f
public final class AcceptTermsRequest {

  public static final Companion Companion = new Companion();
  public final List<Integer> termsIds;

  // Used by the serializer; each set bit of i marks a field that was read.
  public AcceptTermsRequest(int i, List<Integer> list) {
    if ((i & 1) == 0) {
      throw new b("terms_ids");
    }
    this.termsIds = list;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AcceptTermsRequest)) {
      return false;
    }
    // k.a(...) ^ true negates k.a's result, so the outer ! returns k.a's result for the two lists
    // unchanged.
    return !(k.a(this.termsIds, ((AcceptTermsRequest) obj).termsIds) ^ true);
  }

  @Override
  public int hashCode() {
    List<Integer> list = this.termsIds;
    // A null list hashes to 0, so every instance holding null shares one hash.
    if (list != null) {
      return list.hashCode();
    }
    return 0;
  }

  @Override
  public String toString() {
    StringBuilder sb = a.y("AcceptTermsRequest(terms_ids=");
    return a.t(sb, this.termsIds, ")");
  }

  public static final class Companion {

    public Companion() {
    }

    public final KSerializer<AcceptTermsRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public static final class $serializer implements w<AcceptTermsRequest> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor $$serialDesc;

    static {
      v0 descriptor = new v0("ai.telvabex.vito.api.model.AcceptTermsRequest", INSTANCE, 1);
      descriptor.h("terms_ids", false);
      $$serialDesc = descriptor;
    }

    private $serializer() {
    }

    @Override
    public AcceptTermsRequest deserialize(Decoder decoder) {
      List list;
      k.e(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      z.c.m.b input = decoder.b(serialDescriptor);
      boolean sequential = input.q();
      // Integer.MAX_VALUE has every bit set, so the in-order branch satisfies the bit-1 check
      // without recording the read.
      int i = Integer.MAX_VALUE;
      if (sequential) {
        list = input.B(serialDescriptor, 0, new e<>(d0_2.b), null);
      } else {
        list = null;
        i = 0;
        while (true) {
          int index = input.p(serialDescriptor);
          if (index == -1) {
            break;
          } else if (index == 0) {
            list = input.B(serialDescriptor, 0, new e<>(d0_2.b), list);
            // A repeated terms_ids key runs this branch again. The bit is simply set twice and the
            // later list is kept.
            i |= 1;
          } else {
            throw new z.c.k(index);
          }
        }
      }
      input.c(serialDescriptor);
      return new AcceptTermsRequest(i, list);
    }
    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }
    @Override
    public void serialize(Encoder encoder, AcceptTermsRequest acceptTermsRequest) {
      k.e(encoder, "encoder");
      k.e(acceptTermsRequest, "value");
      SerialDescriptor serialDescriptor = $$serialDesc;
      c_2 output = encoder.b(serialDescriptor);
      k.e(acceptTermsRequest, "self");
      k.e(output, "output");
      k.e(serialDescriptor, "serialDesc");
      // Uses the same list-of-int serializer as deserialize and childSerializers, so both
      // directions agree on the element type.
      output.r(serialDescriptor, 0, new e<>(d0_2.b), acceptTermsRequest.termsIds);
      output.c(serialDescriptor);
    }
    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return w0.a;
    }
    @Override
    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{new e(d0_2.b)};
    }
  }
}
