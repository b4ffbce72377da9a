package ai.telvabex.vito.api.model;

import e0.c.c.a.a;

import h0.w.c.k;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import z.c.b;
import z.c.f;
import z.c.m.c_2;
import z.c.n.d0_2;
import z.c.n.h1;
import z.c.n.n0;
import z.c.n.v0;
import z.c.n.w;
import z.c.n.w0;

/**
 * All eight fields are required. Field n has index n in the descriptor, bit 1<<n in the
 * constructor mask, and slot n in childSerializers. Reordering one of these means reordering all
 * of them.
 */
@f
public final class AckInAppItemRequest {

  public static final Companion Companion = new Companion();
  public final int inAppItemId;
  public final long discountPriceMilli;
  public final int quantity;
  public final long totalPriceMilli;
  public final String platform;
  public final long priceMilli;
  public final String sku;
  public final String tradeNo;

  // Used by the serializer; each set bit of i marks a field that was read.
  public AckInAppItemRequest(int i, int inAppItemId, int quantity, long priceMilli, long discountPriceMilli,
      long totalPriceMilli, String sku, String platform, String tradeNo) {
    // Example: reading all eight fields gives i = 255. If sku is missing, i = 255 - 32 = 223, so i
    // & 32 is 0 and this throws naming sku. Checks run in index order, so the lowest missing index
    // is the one reported.
    if ((i & 1) == 0) {
      throw new b("in_app_item_id");
    }
    this.inAppItemId = inAppItemId;
    if ((i & 2) == 0) {
      throw new b("quantity");
    }
    this.quantity = quantity;
    if ((i & 4) == 0) {
      throw new b("price_milli");
    }
    this.priceMilli = priceMilli;
    if ((i & 8) == 0) {
      throw new b("discount_price_milli");
    }
    this.discountPriceMilli = discountPriceMilli;
    if ((i & 16) == 0) {
      throw new b("total_price_milli");
    }
    this.totalPriceMilli = totalPriceMilli;
    if ((i & 32) == 0) {
      throw new b("sku");
    }
    this.sku = sku;
    if ((i & 64) == 0) {
      throw new b("platform");
    }
    this.platform = platform;
    if ((i & 128) == 0) {
      throw new b("trade_no");
    }
    this.tradeNo = tradeNo;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AckInAppItemRequest)) {
      return false;
    }
    AckInAppItemRequest ackInAppItemRequest = (AckInAppItemRequest) obj;
    // Each k.a(...) ^ true is a negation, so !(... ^ true) keeps k.a's result. Any differing field
    // makes the whole result false.
    return !(this.inAppItemId != ackInAppItemRequest.inAppItemId) && !(this.quantity != ackInAppItemRequest.quantity) && !(this.priceMilli != ackInAppItemRequest.priceMilli) && !(this.discountPriceMilli != ackInAppItemRequest.discountPriceMilli) && !(this.totalPriceMilli != ackInAppItemRequest.totalPriceMilli) && !(k.a(this.sku, ackInAppItemRequest.sku) ^ true) && !(k.a(this.platform, ackInAppItemRequest.platform) ^ true) && !(k.a(this.tradeNo, ackInAppItemRequest.tradeNo) ^ true);
  }

  @Override
  public int hashCode() {
    int priceHash = Long.hashCode(this.priceMilli);
    int discountHash = Long.hashCode(this.discountPriceMilli);
    int totalHash = Long.hashCode(this.totalPriceMilli);
    // Folds fields in index order with multiplier 31, and null strings count as 0. Example:
    // inAppItemId 1 and quantity 2 give (1*31+2)*31 = 1023 before priceHash is added. Overflow
    // wraps as normal int arithmetic.
    int i = ((((((((((((this.inAppItemId * 31) + this.quantity) * 31) + priceHash) * 31) + discountHash) * 31) + totalHash) * 31) + (this.sku != null ? this.sku.hashCode() : 0)) * 31) + (this.platform != null ? this.platform.hashCode() : 0)) * 31;
    String str = this.tradeNo;
    return i + (str != null ? str.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder sb = a.y("AckInAppItemRequest(inAppItemId=");
    sb.append(this.inAppItemId);
    sb.append(", quantity=");
    sb.append(this.quantity);
    sb.append(", priceMilli=");
    sb.append(this.priceMilli);
    sb.append(", discountPriceMilli=");
    sb.append(this.discountPriceMilli);
    sb.append(", totalPriceMilli=");
    sb.append(this.totalPriceMilli);
    sb.append(", sku=");
    sb.append(this.sku);
    sb.append(", platform=");
    sb.append(this.platform);
    sb.append(", token=");
    return a.r(sb, this.tradeNo, ")");
  }

  public static final class Companion {

    public Companion() {
    }

    public final KSerializer<AckInAppItemRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public static final class $serializer implements w<AckInAppItemRequest> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor $$serialDesc;

    static {
      v0 descriptor = new v0("ai.telvabex.vito.api.model.AckInAppItemRequest", INSTANCE, 8);
      descriptor.h("in_app_item_id", false);
      descriptor.h("quantity", false);
      descriptor.h("price_milli", false);
      descriptor.h("discount_price_milli", false);
      descriptor.h("total_price_milli", false);
      descriptor.h("sku", false);
      descriptor.h("platform", false);
      descriptor.h("trade_no", false);
      $$serialDesc = descriptor;
    }

    private $serializer() {
    }

    @Override
    public AckInAppItemRequest deserialize(Decoder decoder) {
      k.e(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      z.c.m.b input = decoder.b(serialDescriptor);
      boolean sequential = input.q();
      // Starts at 0, and each field read sets its bit. The in-order branch replaces this value
      // with Integer.MAX_VALUE.
      int i = 0;
      int inAppItemId;
      int quantity;
      long priceMilli;
      long discountPriceMilli;
      long totalPriceMilli;
      String sku;
      String platform;
      String tradeNo;
      if (!sequential) {
        // These are placeholders for fields never read. The constructor throws before storing any
        // field whose bit is clear, so they never reach an instance.
        inAppItemId = 0;
        quantity = 0;
        priceMilli = 0L;
        discountPriceMilli = 0L;
        totalPriceMilli = 0L;
        sku = null;
        platform = null;
        tradeNo = null;
        while (true) {
          int index = input.p(serialDescriptor);
          switch (index) {
            case -1:
              // -1 only leaves the switch. The break after the switch then ends the loop, while
              // every field case uses continue to fetch the next index.
              break;
            case 0:
              inAppItemId = input.w(serialDescriptor, 0);
              i |= 1;
              continue;
            case 1:
              quantity = input.w(serialDescriptor, 1);
              i |= 2;
              continue;
            case 2:
              priceMilli = input.r(serialDescriptor, 2);
              i |= 4;
              continue;
            case 3:
              discountPriceMilli = input.r(serialDescriptor, 3);
              i |= 8;
              continue;
            case 4:
              totalPriceMilli = input.r(serialDescriptor, 4);
              i |= 16;
              continue;
            case 5:
              sku = input.j(serialDescriptor, 5);
              i |= 32;
              continue;
            case 6:
              platform = input.j(serialDescriptor, 6);
              i |= 64;
              continue;
            case 7:
              tradeNo = input.j(serialDescriptor, 7);
              i |= 128;
              continue;
            // Indices above 7 are not in the descriptor and throw.
            default:
              throw new z.c.k(index);
          }
          break;
        }
      } else {
        // Reads in index order, the same order serialize writes in.
        inAppItemId = input.w(serialDescriptor, 0);
        quantity = input.w(serialDescriptor, 1);
        priceMilli = input.r(serialDescriptor, 2);
        discountPriceMilli = input.r(serialDescriptor, 3);
        totalPriceMilli = input.r(serialDescriptor, 4);
        sku = input.j(serialDescriptor, 5);
        platform = input.j(serialDescriptor, 6);
        tradeNo = input.j(serialDescriptor, 7);
        i = Integer.MAX_VALUE;
      }
      input.c(serialDescriptor);
      return new AckInAppItemRequest(i, inAppItemId, quantity, priceMilli, discountPriceMilli, totalPriceMilli, sku, platform, tradeNo);
    }
    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }
    @Override
    public void serialize(Encoder encoder, AckInAppItemRequest ackInAppItemRequest) {
      k.e(encoder, "encoder");
      k.e(ackInAppItemRequest, "value");
      SerialDescriptor serialDescriptor = $$serialDesc;
      c_2 output = encoder.b(serialDescriptor);
      k.e(ackInAppItemRequest, "self");
      k.e(output, "output");
      k.e(serialDescriptor, "serialDesc");
      output.x(serialDescriptor, 0, ackInAppItemRequest.inAppItemId);
      output.x(serialDescriptor, 1, ackInAppItemRequest.quantity);
      output.y(serialDescriptor, 2, ackInAppItemRequest.priceMilli);
      output.y(serialDescriptor, 3, ackInAppItemRequest.discountPriceMilli);
      output.y(serialDescriptor, 4, ackInAppItemRequest.totalPriceMilli);
      output.C(serialDescriptor, 5, ackInAppItemRequest.sku);
      output.C(serialDescriptor, 6, ackInAppItemRequest.platform);
      output.C(serialDescriptor, 7, ackInAppItemRequest.tradeNo);
      output.c(serialDescriptor);
    }
    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return w0.a;
    }
    @Override
    public KSerializer<?>[] childSerializers() {
      d0_2 intSerializer = d0_2.b;
      n0 longSerializer = n0.b;
      h1 stringSerializer = h1.b;
      return new KSerializer[]{intSerializer, intSerializer, longSerializer, longSerializer, longSerializer, stringSerializer, stringSerializer, stringSerializer};
    }
  }
}
