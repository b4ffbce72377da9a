package ai.telvabex.vito.api.model;

import h0.w.c.g;
import h0.w.c.k;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import z.c.b;
import z.c.f;
import z.c.m.c_2;
import z.c.n.h1;
import z.c.n.v0;
import z.c.n.w;
import z.c.n.w0;

@f
public final class CouponCodeRequest {

  /**
   * Singleton returned by Companion.serializer(). "code" is field index 0 and bit 1 of seen.
   */
  public static final class $serializer implements w<CouponCodeRequest> {
    public static final CouponCodeRequest.$serializer INSTANCE =
        new CouponCodeRequest.$serializer();
    private static final SerialDescriptor desc;

    static {
      v0 descriptor = new v0("ai.telvabex.vito.api.model.CouponCodeRequest", INSTANCE, 1);
      descriptor.h("code", false);
      desc = descriptor;
    }

    private $serializer() {}

    @Override
    public final KSerializer<?>[] childSerializers() {
      return new KSerializer<?>[] {e0.l.c.f.a.m1(h1.b)};
    }

    @Override
    public final CouponCodeRequest deserialize(Decoder decoder) {
      SerialDescriptor descriptor = desc;
      z.c.m.b input = decoder.b(descriptor);
      String code = null;
      int seen;
      if (!input.q()) {
        seen = 0;
        while (true) {
          int index = input.p(descriptor);
          if (index == -1) {
            break;
          }
          // With a single field, any index other than 0 throws. -1 has already ended the loop
          // above.
          if (index != 0) {
            throw new z.c.k(index);
          }
          // A repeated "code" element replaces the earlier value, which is passed in as the last
          // argument.
          code = input.l(descriptor, 0, h1.b, code);
          seen |= 1;
        }
      } else {
        // Sequential decoding reads every element in order.
        code = input.l(descriptor, 0, h1.b, null);
        // With every bit set, the required-field check in the constructor always passes on this
        // path.
        seen = Integer.MAX_VALUE;
      }
      input.c(descriptor);
      return new CouponCodeRequest(seen, code);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return desc;
    }

    @Override
    public final void serialize(Encoder encoder, CouponCodeRequest value) {
      SerialDescriptor serialDesc = desc;
      c_2 output = encoder.b(serialDesc);
      // This is written unconditionally, because code has no default to skip.
      output.l(serialDesc, 0, h1.b, value.code);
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

    public final KSerializer<CouponCodeRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public final String code;

  public static final CouponCodeRequest.Companion Companion = new CouponCodeRequest.Companion(null);

  /**
   * hashCode and equals depend only on code. A null code hashes to 0.
   */
  public int hashCode() {
    return ((code != null) ? code.hashCode() : 0);
  }

  public CouponCodeRequest(String code) {
    super();
    this.code = code;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CouponCodeRequest)) return false;
    CouponCodeRequest request = (CouponCodeRequest) other;
    if (!(k.a(code, request.code))) return false;
    return true;
  }

  // Used by the serializer; each bit of seen marks a decoded field.
  public CouponCodeRequest(int seen, String code) {
    // When bit 1 is clear the constructor throws with the serial name "code" rather than leaving
    // the field null.
    if ((seen & 1) != 0) this.code = code;
    else throw new b("code");
  }

  public String toString() {
    return "CouponCodeRequest(code=" + code + ")";
  }
}
