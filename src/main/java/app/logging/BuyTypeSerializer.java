package app.logging;

import ai.telvabex.vito.data.model.Record;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stores a BuyType as its integer code and reads it back through fromCode, so changing a type's
 * code changes how existing data decodes.
 */
public final class BuyTypeSerializer implements KSerializer {
  public static final BuyTypeSerializer INSTANCE = new BuyTypeSerializer();

  @Override
  public Object deserialize(Decoder decoder) {
    return Record.BuyType.Companion.fromCode(decoder.v());
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return e0.l.c.f.a.n("BuyTypeAsInt", z.c.l.d.f.a);
  }

  @Override
  public void serialize(Encoder encoder, Object obj) {
    Record.BuyType buyType = (Record.BuyType) obj;
    encoder.p(buyType.getCode());
  }
}
