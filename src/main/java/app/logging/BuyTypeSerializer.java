/*
 * Encodes Record.BuyType as a bare integer for kotlinx.serialization. serialize writes getCode(),
 * and deserialize passes the int it reads to Companion.fromCode. The descriptor declares an INT
 * primitive named BuyTypeAsInt.
 */
package app.logging;

import ai.telvabex.vito.data.model.Record;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class BuyTypeSerializer implements KSerializer<Record.BuyType> {
  public static final BuyTypeSerializer INSTANCE = new BuyTypeSerializer();

  @Override
  public Record.BuyType deserialize(Decoder decoder) {
    // This method does no check of its own, so fromCode alone decides the result for an int that
    // matches no type.
    return Record.BuyType.Companion.fromCode(decoder.decodeInt());
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return SerialDescriptorsKt.PrimitiveSerialDescriptor("BuyTypeAsInt", PrimitiveKind.INT.INSTANCE);
  }

  @Override
  public void serialize(Encoder encoder, Record.BuyType buyType) {
    encoder.encodeInt(buyType.getCode());
  }
}
