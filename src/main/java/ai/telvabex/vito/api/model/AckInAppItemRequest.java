/*
 * A purchase acknowledgement record with eight required fields: an item ID, a quantity, three long
 * amounts (price, discount price and total price) and three strings (sku, platform and trade
 * number). It has value equality and a kotlinx.serialization serializer. The descriptor fixes
 * element indices 0 to 7 in the order in_app_item_id, quantity, price_milli, discount_price_milli,
 * total_price_milli, sku, platform, trade_no. serialize, the sequential decode path, the
 * constructor parameters and childSerializers all follow that order. Decoding collects one bit per
 * element in a mask, and the constructor throws MissingFieldException for the first element, in
 * index order, whose bit is absent.
 */
package ai.telvabex.vito.api.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;

@Serializable
public final class AckInAppItemRequest {

  public static final Companion Companion = new Companion();
  /**
   * The fields are declared in a different order from the serial elements; the serial order is the
   * one in the descriptor and the constructor's parameter list.
   */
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
    // Bit 2^k stands for element k. Example: a loop decode that saw only in_app_item_id and sku
    // yields i = 1 | 32 = 33. This check passes, and the next one, 33 & 2 = 0, throws for
    // quantity.
    if ((i & 1) == 0) {
      throw new MissingFieldException("in_app_item_id");
    }
    this.inAppItemId = inAppItemId;
    if ((i & 2) == 0) {
      throw new MissingFieldException("quantity");
    }
    this.quantity = quantity;
    if ((i & 4) == 0) {
      throw new MissingFieldException("price_milli");
    }
    this.priceMilli = priceMilli;
    if ((i & 8) == 0) {
      throw new MissingFieldException("discount_price_milli");
    }
    this.discountPriceMilli = discountPriceMilli;
    if ((i & 16) == 0) {
      throw new MissingFieldException("total_price_milli");
    }
    this.totalPriceMilli = totalPriceMilli;
    if ((i & 32) == 0) {
      throw new MissingFieldException("sku");
    }
    this.sku = sku;
    if ((i & 64) == 0) {
      throw new MissingFieldException("platform");
    }
    this.platform = platform;
    if ((i & 128) == 0) {
      throw new MissingFieldException("trade_no");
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
    // Each !(a != b) is a == b, and each negated areEqual(...) ^ true is areEqual(...). The result
    // is field-by-field equality with null-aware string comparison over the same eight fields that
    // hashCode uses.
    return !(this.inAppItemId != ackInAppItemRequest.inAppItemId) && !(this.quantity != ackInAppItemRequest.quantity) && !(this.priceMilli != ackInAppItemRequest.priceMilli) && !(this.discountPriceMilli != ackInAppItemRequest.discountPriceMilli) && !(this.totalPriceMilli != ackInAppItemRequest.totalPriceMilli) && !(Intrinsics.areEqual(this.sku, ackInAppItemRequest.sku) ^ true) && !(Intrinsics.areEqual(this.platform, ackInAppItemRequest.platform) ^ true) && !(Intrinsics.areEqual(this.tradeNo, ackInAppItemRequest.tradeNo) ^ true);
  }

  @Override
  public int hashCode() {
    // Long.hashCode folds the upper and lower 32 bits together as value ^ (value >>> 32).
    int priceHash = Long.hashCode(this.priceMilli);
    int discountHash = Long.hashCode(this.discountPriceMilli);
    int totalHash = Long.hashCode(this.totalPriceMilli);
    // Chains the fields with a multiplier of 31 in serial order; null strings add 0 and int
    // overflow wraps silently. Example: inAppItemId 1 and quantity 2 give 1 * 31 + 2 = 33, which
    // is then multiplied by 31 before the price hash is added.
    int i = ((((((((((((this.inAppItemId * 31) + this.quantity) * 31) + priceHash) * 31) + discountHash) * 31) + totalHash) * 31) + (this.sku != null ? this.sku.hashCode() : 0)) * 31) + (this.platform != null ? this.platform.hashCode() : 0)) * 31;
    String str = this.tradeNo;
    return i + (str != null ? str.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AckInAppItemRequest(inAppItemId=");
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
    return sb.append(this.tradeNo).append(")").toString();
  }

  public static final class Companion {

    public Companion() {
    }

    public final KSerializer<AckInAppItemRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public static final class $serializer implements GeneratedSerializer<AckInAppItemRequest> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor $$serialDesc;

    static {
      // Eight elements, each added with optional false, so a decoded object must contain all of
      // them; each addElement call's position in this list is that element's index.
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.AckInAppItemRequest", INSTANCE, 8);
      descriptor.addElement("in_app_item_id", false);
      descriptor.addElement("quantity", false);
      descriptor.addElement("price_milli", false);
      descriptor.addElement("discount_price_milli", false);
      descriptor.addElement("total_price_milli", false);
      descriptor.addElement("sku", false);
      descriptor.addElement("platform", false);
      descriptor.addElement("trade_no", false);
      $$serialDesc = descriptor;
    }

    private $serializer() {
    }

    @Override
    public AckInAppItemRequest deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      boolean sequential = input.decodeSequentially();
      // The loop path starts with no bits set and adds one per element it reads; the sequential
      // path overwrites the mask with Integer.MAX_VALUE.
      int i = 0;
      int inAppItemId;
      int quantity;
      long priceMilli;
      long discountPriceMilli;
      long totalPriceMilli;
      String sku;
      String platform;
      String tradeNo;
      // A non-sequential format can deliver elements in any order or leave some out. Each local
      // therefore starts at a zero or null placeholder, and the constructor's mask check throws
      // before an unread placeholder can become a field value.
      if (!sequential) {
        inAppItemId = 0;
        quantity = 0;
        priceMilli = 0L;
        discountPriceMilli = 0L;
        totalPriceMilli = 0L;
        sku = null;
        platform = null;
        tradeNo = null;
        while (true) {
          int index = input.decodeElementIndex(serialDescriptor);
          switch (index) {
            // This break only leaves the switch; the break after the switch then ends the while
            // loop, while every element case uses continue to fetch the next index.
            case -1:
              break;
            case 0:
              inAppItemId = input.decodeIntElement(serialDescriptor, 0);
              i |= 1;
              continue;
            case 1:
              quantity = input.decodeIntElement(serialDescriptor, 1);
              i |= 2;
              continue;
            case 2:
              priceMilli = input.decodeLongElement(serialDescriptor, 2);
              i |= 4;
              continue;
            case 3:
              discountPriceMilli = input.decodeLongElement(serialDescriptor, 3);
              i |= 8;
              continue;
            case 4:
              totalPriceMilli = input.decodeLongElement(serialDescriptor, 4);
              i |= 16;
              continue;
            case 5:
              sku = input.decodeStringElement(serialDescriptor, 5);
              i |= 32;
              continue;
            case 6:
              platform = input.decodeStringElement(serialDescriptor, 6);
              i |= 64;
              continue;
            case 7:
              tradeNo = input.decodeStringElement(serialDescriptor, 7);
              i |= 128;
              continue;
            default:
              // Indices above 7 are not declared in the descriptor.
              throw new UnknownFieldException(index);
          }
          break;
        }
      } else {
        // Sequential decoding reads every element in descriptor order, so no per-element mask
        // tracking is needed.
        inAppItemId = input.decodeIntElement(serialDescriptor, 0);
        quantity = input.decodeIntElement(serialDescriptor, 1);
        priceMilli = input.decodeLongElement(serialDescriptor, 2);
        discountPriceMilli = input.decodeLongElement(serialDescriptor, 3);
        totalPriceMilli = input.decodeLongElement(serialDescriptor, 4);
        sku = input.decodeStringElement(serialDescriptor, 5);
        platform = input.decodeStringElement(serialDescriptor, 6);
        tradeNo = input.decodeStringElement(serialDescriptor, 7);
        // All bits set, so every constructor check passes.
        i = Integer.MAX_VALUE;
      }
      // This must run after the last element is read and before the object is built.
      input.endStructure(serialDescriptor);
      // Passing the mask lets the constructor report the first missing element by its serial name.
      return new AckInAppItemRequest(i, inAppItemId, quantity, priceMilli, discountPriceMilli, totalPriceMilli, sku, platform, tradeNo);
    }
    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }
    @Override
    public void serialize(Encoder encoder, AckInAppItemRequest ackInAppItemRequest) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(ackInAppItemRequest, "value");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeEncoder output = encoder.beginStructure(serialDescriptor);
      Intrinsics.checkNotNullParameter(ackInAppItemRequest, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
      // Written in descriptor index order, the same order the sequential decode path reads them
      // in.
      output.encodeIntElement(serialDescriptor, 0, ackInAppItemRequest.inAppItemId);
      output.encodeIntElement(serialDescriptor, 1, ackInAppItemRequest.quantity);
      output.encodeLongElement(serialDescriptor, 2, ackInAppItemRequest.priceMilli);
      output.encodeLongElement(serialDescriptor, 3, ackInAppItemRequest.discountPriceMilli);
      output.encodeLongElement(serialDescriptor, 4, ackInAppItemRequest.totalPriceMilli);
      output.encodeStringElement(serialDescriptor, 5, ackInAppItemRequest.sku);
      output.encodeStringElement(serialDescriptor, 6, ackInAppItemRequest.platform);
      output.encodeStringElement(serialDescriptor, 7, ackInAppItemRequest.tradeNo);
      output.endStructure(serialDescriptor);
    }
    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
    @Override
    public KSerializer<?>[] childSerializers() {
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      LongSerializer longSerializer = LongSerializer.INSTANCE;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Two ints, three longs and three strings, one for each element index from 0 to 7; if this
      // order differed from the descriptor, elements would be paired with the wrong serializer.
      return new KSerializer[]{intSerializer, intSerializer, longSerializer, longSerializer, longSerializer, stringSerializer, stringSerializer, stringSerializer};
    }
  }
}
