package ai.telvabex.vito.api;

import e0.c.c.a.a;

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

/**
 * Only code is in the serial form. The serializer writes and reads nothing else, so message does
 * not survive encoding and decoding.
 */
@f
public class ApiException extends Exception {

  public static final Companion Companion = new Companion();
  public final String code;
  /**
   * Not final: the serializer constructor sets it to null. getMessage returns this field, not the
   * value passed to super.
   */
  public String message;

  public ApiException(String code, String message) {
    super(message);
    k.e(code, "code");
    this.code = code;
    this.message = message;
  }

  // Used by the serializer; each set bit of i marks a field that was read.
  public ApiException(int i, String code) {
    if ((i & 1) == 0) {
      throw new b("code");
    }
    this.code = code;
    this.message = null;
  }

  @Override
  public String getMessage() {
    return this.message;
  }

  @Override
  public String toString() {
    return a.y("code: ").append(this.code).append(", message: ").append(getMessage()).toString();
  }

  public static final class Companion {

    public Companion() {
    }

    public final KSerializer<ApiException> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public static final class $serializer implements w<ApiException> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor $$serialDesc;

    static {
      v0 descriptor = new v0("ai.telvabex.vito.api.ApiException", INSTANCE, 1);
      descriptor.h("code", false);
      $$serialDesc = descriptor;
    }

    private $serializer() {
    }

    @Override
    public ApiException deserialize(Decoder decoder) {
      String code;
      k.e(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      z.c.m.b input = decoder.b(serialDescriptor);
      // All bits are set, so the in-order branch passes the bit-1 check in the constructor without
      // tracking reads.
      int i = Integer.MAX_VALUE;
      if (input.q()) {
        code = input.j(serialDescriptor, 0);
      } else {
        code = null;
        i = 0;
        while (true) {
          int index = input.p(serialDescriptor);
          if (index == -1) {
            break;
          } else if (index == 0) {
            code = input.j(serialDescriptor, 0);
            i |= 1;
          } else {
            // The descriptor has one element, so any index other than -1 or 0 throws.
            throw new z.c.k(index);
          }
        }
      }
      input.c(serialDescriptor);
      return new ApiException(i, code);
    }
    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }
    @Override
    public void serialize(Encoder encoder, ApiException apiException) {
      k.e(encoder, "encoder");
      k.e(apiException, "value");
      SerialDescriptor serialDescriptor = $$serialDesc;
      c_2 output = encoder.b(serialDescriptor);
      Companion companion = ApiException.Companion;
      k.e(apiException, "self");
      k.e(output, "output");
      k.e(serialDescriptor, "serialDesc");
      // Only index 0, code, is written. A decoded copy therefore has a null message.
      output.C(serialDescriptor, 0, apiException.code);
      output.c(serialDescriptor);
    }
    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return w0.a;
    }
    @Override
    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{h1.b};
    }
  }
}
