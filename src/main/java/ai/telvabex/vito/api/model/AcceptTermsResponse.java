package ai.telvabex.vito.api.model;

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

@f
public final class AcceptTermsResponse {

  public static final Companion Companion = new Companion();
  public final List<Integer> termsIds;

  // Used by the serializer; each set bit of i marks a field that was read.
  public AcceptTermsResponse(int i, List<Integer> list) {
    // Bit 1 stands for terms_ids. A decode that never met index 0 leaves it clear and fails here.
    if ((i & 1) == 0) {
      throw new b("terms_ids");
    }
    this.termsIds = list;
  }

  public static final class Companion {

    public Companion() {
    }

    public final KSerializer<AcceptTermsResponse> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public static final class $serializer implements w<AcceptTermsResponse> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor $$serialDesc;

    static {
      v0 descriptor = new v0("ai.telvabex.vito.api.model.AcceptTermsResponse", INSTANCE, 1);
      descriptor.h("terms_ids", false);
      $$serialDesc = descriptor;
    }

    private $serializer() {
    }

    @Override
    public AcceptTermsResponse deserialize(Decoder decoder) {
      List list;
      k.e(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      z.c.m.b input = decoder.b(serialDescriptor);
      boolean sequential = input.q();
      // Every bit is set, so the in-order branch always passes the constructor check.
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
            i |= 1;
          } else {
            // Only index 0 exists. Any index besides -1 and 0 throws.
            throw new z.c.k(index);
          }
        }
      }
      input.c(serialDescriptor);
      return new AcceptTermsResponse(i, list);
    }
    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }
    @Override
    public void serialize(Encoder encoder, AcceptTermsResponse acceptTermsResponse) {
      k.e(encoder, "encoder");
      k.e(acceptTermsResponse, "value");
      SerialDescriptor serialDescriptor = $$serialDesc;
      c_2 output = encoder.b(serialDescriptor);
      k.e(acceptTermsResponse, "self");
      k.e(output, "output");
      k.e(serialDescriptor, "serialDesc");
      // Writes with the same list-of-int serializer that deserialize reads with. Changing one
      // without the other breaks round trips.
      output.r(serialDescriptor, 0, new e<>(d0_2.b), acceptTermsResponse.termsIds);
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
