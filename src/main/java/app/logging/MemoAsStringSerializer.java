/*
 * Stores a Partner.Memo as one string whose first character carries its kind. Blocked becomes a
 * lone backtick, Warning gets a leading "^" before its text, and any other memo is its text
 * unchanged. Decoding reads the first character to pick the kind again.
 */
package app.logging;

import ai.telvabex.vito.data.model.Partner;

import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class MemoAsStringSerializer implements KSerializer<Partner.Memo>
{
   public static final MemoAsStringSerializer INSTANCE = new MemoAsStringSerializer();



      @Override
      public SerialDescriptor getDescriptor() {
         return SerialDescriptorsKt.PrimitiveSerialDescriptor("MemoAsString", PrimitiveKind.STRING.INSTANCE);
      }

      // "`" stands for an empty memo, a leading "^" marks a marked memo
      @Override
      public void serialize(Encoder encoder, Partner.Memo memo) {
         String text;
         if(memo instanceof Partner.Memo.Blocked) {
            text = "`";
         } else if(memo instanceof Partner.Memo.Warning) {
            text = "^" + memo.getText();
         } else {
            // Any memo other than Blocked or Warning lands here, and it is read back as Info.
            text = memo.getText();
         }

         encoder.encodeString(text);
      }

      @Override
      public Partner.Memo deserialize(Decoder decoder) {
         String value = decoder.decodeString();
         Partner.Memo memo;
         // Any value starting with a backtick decodes to Blocked, whatever follows. For example,
         // "^late" becomes Warning("late") and "late" becomes Info("late").
         if(StringsKt.startsWith(value, "`", false)) {
            memo = Partner.Memo.Blocked.INSTANCE;
         } else if(StringsKt.startsWith(value, "^", false)) {
            // Only the first character is dropped, so "^^x" yields Warning("^x").
            String text = value.substring(1);
            memo = new Partner.Memo.Warning(text);
         } else {
            memo = new Partner.Memo.Info(value);
         }

         return memo;
      }
}
