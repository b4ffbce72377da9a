/*
 * kotlinx serializer that stores a java.util.Date as a primitive long of milliseconds since the
 * epoch and rebuilds the Date from that long.
 */
package app.logging;

import java.util.Date;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class DateAsLongSerializer implements KSerializer<Date>
{
   public static final DateAsLongSerializer INSTANCE = new DateAsLongSerializer();



      @Override
      public SerialDescriptor getDescriptor() {
         // The descriptor declares a LONG primitive named "DateAsLong", so formats treat the field
         // as a plain number.
         return SerialDescriptorsKt.PrimitiveSerialDescriptor("DateAsLong", PrimitiveKind.LONG.INSTANCE);
      }

      @Override
      public void serialize(Encoder encoder, Date value) {
         // Example: a Date whose getTime() is 1500 encodes as 1500 and decodes back to an equal
         // Date; value must be non-null.
         encoder.encodeLong(value.getTime());
      }

      @Override
      public Date deserialize(Decoder decoder) {
         return new Date(decoder.decodeLong());
      }
}
