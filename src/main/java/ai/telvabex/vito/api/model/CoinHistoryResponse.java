package ai.telvabex.vito.api.model;

import ai.telvabex.vito.data.model.CoinHistory;

import h0.q.p;
import h0.w.c.g;
import h0.w.c.k;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import z.c.f;
import z.c.m.b;
import z.c.m.c_2;
import z.c.n.e;
import z.c.n.v0;
import z.c.n.w;
import z.c.n.w0;

@f
public final class CoinHistoryResponse {

  /**
   * Singleton returned by Companion.serializer(). For coin_histories, field index 0, bit 1 of seen
   * and slot 0 of childSerializers must all stay in step.
   */
  public static final class $serializer implements w<CoinHistoryResponse> {
    public static final CoinHistoryResponse.$serializer INSTANCE =
        new CoinHistoryResponse.$serializer();
    private static final SerialDescriptor desc;

    static {
      v0 descriptor = new v0("ai.telvabex.vito.api.model.CoinHistoryResponse", INSTANCE, 1);
      descriptor.h("coin_histories", true);
      desc = descriptor;
    }

    private $serializer() {}

    @Override
    public final KSerializer<?>[] childSerializers() {
      return new KSerializer<?>[] {new e<>(CoinHistory.$serializer.INSTANCE)};
    }

    @Override
    public final CoinHistoryResponse deserialize(Decoder decoder) {
      SerialDescriptor descriptor = desc;
      b input = decoder.b(descriptor);
      List coinHistories = null;
      int seen;
      // Indexes may arrive in any order or repeat. A repeated element passes the earlier list in
      // as the last argument, and -1 ends the loop.
      if (!input.q()) {
        seen = 0;
        while (true) {
          int index = input.p(descriptor);
          if (index == -1) {
            break;
          }
          // This type has a single field, so any index other than 0 throws.
          if (index != 0) {
            throw new z.c.k(index);
          }
          coinHistories =
              input.B(descriptor, 0, new e<>(CoinHistory.$serializer.INSTANCE), coinHistories);
          seen |= 1;
        }
      } else {
        // Sequential decoding reads every element in order.
        coinHistories = input.B(descriptor, 0, new e<>(CoinHistory.$serializer.INSTANCE), null);
        // Integer.MAX_VALUE sets every bit, so the constructor treats every field as decoded.
        seen = Integer.MAX_VALUE;
      }
      input.c(descriptor);
      return new CoinHistoryResponse(seen, coinHistories);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return desc;
    }

    @Override
    public final void serialize(Encoder encoder, CoinHistoryResponse value) {
      SerialDescriptor serialDesc = desc;
      c_2 output = encoder.b(serialDesc);
      // The default empty list is only written when the encoder asks for defaults.
      if (!(k.a(value.coinHistories, p.a_4)) || output.o(serialDesc, 0))
        output.r(serialDesc, 0, new e<>(CoinHistory.$serializer.INSTANCE), value.coinHistories);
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

    public final KSerializer<CoinHistoryResponse> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public final List<CoinHistory> coinHistories;

  public static final CoinHistoryResponse.Companion Companion =
      new CoinHistoryResponse.Companion(null);

  /**
   * This is the same default the serializer constructor uses when bit 1 is clear.
   */
  public CoinHistoryResponse() {
    this.coinHistories = p.a_4;
  }

  // Used by the serializer; each bit of seen marks a decoded field.
  public CoinHistoryResponse(int seen, List<CoinHistory> coinHistories) {
    // With bit 1 clear, for example seen == 0 because coin_histories never appeared, the list
    // falls back to the no-argument default instead of staying null.
    if ((seen & 1) != 0) this.coinHistories = coinHistories;
    else this.coinHistories = p.a_4;
  }
}
