/*
 * Describes a banner entry with a numeric id, a title, an optional link, an image URL and an end
 * time, serialized with kotlinx.serialization under the keys "id", "title", "link", "image_url"
 * and "end_at". The $serializer singleton's descriptor gives each key an index, from 0 for id to 4
 * for end_at, and serialize, deserialize and childSerializers all rely on that order. Decoding
 * records each key in a bit mask. The seen-based constructor then fills a missing link with null
 * and throws for any other missing key. The end time goes through DateAsLongSerializer in both
 * directions. Equals, hashCode and toString cover all five fields.
 */
package ai.telvabex.vito.data.model;

import app.logging.DateAsLongSerializer;

import sdk.util.text.builder.Strings;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class Banner {

  public static final Companion Companion = new Companion(null);
  public final long id;
  public final String title;
  public final String link;
  public final String imageUrl;
  public final Date endAt;

  // Used by the generated serializer; each bit of seen marks a decoded field.
  public Banner(int seen, long id, String title, String link, String imageUrl, Date endAt) {
    // Checks run in index order, so the first missing required key, by index, is the one named in
    // the exception.
    if ((seen&1) == 0) {
      throw new MissingFieldException("id");
    } else {
      this.id = id;
      if ((seen&2) == 0) {
        throw new MissingFieldException("title");
      } else {
        this.title = title;
        // Worked example: a payload without "link" gives seen = 1 | 2 | 8 | 16 = 27, so bit 4 is
        // clear and link becomes null while the other checks pass.
        if ((seen&4) != 0) {
          this.link = link;
        } else {
          this.link = null;
        }
        if ((seen&8) == 0) {
          throw new MissingFieldException("image_url");
        } else {
          this.imageUrl = imageUrl;
          // Bit 0x10 (16) stands for end_at, so a payload with only the first four keys has seen =
          // 15 and fails here.
          if ((seen&0x10) == 0) {
            throw new MissingFieldException("end_at");
          } else {
            this.endAt = endAt;
          }
        }
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof Banner) {
        Banner banner = (Banner) obj;
        // Compares id by value and the four object fields with null-tolerant equality, so two
        // banners that both have a null link still match.
        if (this.id != banner.id || !Intrinsics.areEqual(this.title, banner.title) || !Intrinsics.areEqual(this.link, banner.link) || !Intrinsics.areEqual(this.imageUrl, banner.imageUrl) || !Intrinsics.areEqual(this.endAt, banner.endAt)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Long.hashCode folds the high and low 32 bits together. For id 1 with every other field null,
    // the chain gives 31, 961, 29791 and finally 923521.
    int hash1 = Long.valueOf(this.id).hashCode() * 31;
    String title = this.title;
    int hash2 = (hash1 + (title != null?title.hashCode():0)) * 31;
    String link = this.link;
    int hash3 = (hash2 + (link != null?link.hashCode():0)) * 31;
    String imageUrl = this.imageUrl;
    int hash4 = (hash3 + (imageUrl != null?imageUrl.hashCode():0)) * 31;
    Date date = this.endAt;
    return hash4 + (date != null?date.hashCode():0);
  }

  @Override
  public String toString() {
    StringBuilder builder = Strings.newBuilder("Banner(id=");
    builder.append(this.id);
    builder.append(", title=");
    builder.append(this.title);
    builder.append(", link=");
    builder.append(this.link);
    builder.append(", imageUrl=");
    builder.append(this.imageUrl);
    builder.append(", endAt=");
    // The Date is appended through its own toString, not through DateAsLongSerializer.
    builder.append(this.endAt);
    builder.append(")");
    return builder.toString();
  }

  public static final class $serializer implements GeneratedSerializer<Banner> {
    public static final $serializer INSTANCE;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor descriptor =
          new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.Banner", serializer, 5);
      descriptor.addElement("id", false);
      descriptor.addElement("title", false);
      // Only link is optional. Its default is null, which matches the constructor fallback and the
      // skip in serialize.
      descriptor.addElement("link", true);
      descriptor.addElement("image_url", false);
      descriptor.addElement("end_at", false);
      $$serialDesc = descriptor;
    }

    private static final SerialDescriptor $$serialDesc;

    private $serializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }

    @Override
    public void serialize(Encoder encoder, Banner value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor serialDesc = $$serialDesc;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      Intrinsics.checkNotNullParameter(value, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
      output.encodeLongElement(serialDesc, 0, value.id);
      output.encodeStringElement(serialDesc, 1, value.title);
      // A null link is left out unless the format asks for defaults. Decoding that output yields
      // null again through the constructor, so the round trip keeps the value.
      if ((!Intrinsics.areEqual(value.link, null)) || output.shouldEncodeElementDefault(serialDesc, 2)) {
        // Nullable encoding is used because a format that writes defaults will write a null link
        // here.
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, value.link);
      }
      output.encodeStringElement(serialDesc, 3, value.imageUrl);
      output.encodeSerializableElement(serialDesc, 4, DateAsLongSerializer.INSTANCE, value.endAt);
      output.endStructure(serialDesc);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // The link entry is wrapped with getNullable so that the child serializer at index 2 accepts
      // null, as the nullable encode and decode calls expect.
      return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, DateAsLongSerializer.INSTANCE};
    }

    @Override
    public Banner deserialize(Decoder decoder) {
      String link;
      String imageUrl;
      Date date;
      int seen;
      long id;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      String title = null;
      if (!input.decodeSequentially()) {
        seen = 0;
        date = null;
        id = 0;
        link = null;
        imageUrl = null;
        boolean reading = true;
        while (reading) {
          int index = input.decodeElementIndex(serialDescriptor);
          // Indices follow the descriptor order: -1 ends the loop, and any index outside 0 to 4 is
          // rejected.
          switch (index) {
            case -1:
              reading = false;
              break;
            case 0:
              id = input.decodeLongElement(serialDescriptor, 0);
              seen |= 1;
              break;
            case 1:
              title = input.decodeStringElement(serialDescriptor, 1);
              seen |= 2;
              break;
            case 2:
              // The link read so far is passed as the previous value when the key repeats.
              link = input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, link);
              seen |= 4;
              break;
            case 3:
              imageUrl = input.decodeStringElement(serialDescriptor, 3);
              seen |= 8;
              break;
            case 4:
              date = input.decodeSerializableElement(serialDescriptor, 4, DateAsLongSerializer.INSTANCE, date);
              seen |= 16;
              break;
            default:
              throw new UnknownFieldException(index);
          }
        }
      } else {
        id = input.decodeLongElement(serialDescriptor, 0);
        title = input.decodeStringElement(serialDescriptor, 1);
        // Sequential decoders give all five elements in index order, so there are no earlier
        // values to pass and null is given instead.
        link = input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, null);
        imageUrl = input.decodeStringElement(serialDescriptor, 3);
        date = input.decodeSerializableElement(serialDescriptor, 4, DateAsLongSerializer.INSTANCE, null);
        // All bits set, so the constructor treats every field, link included, as present.
        seen = Integer.MAX_VALUE;
      }
      input.endStructure(serialDescriptor);
      return new Banner(seen, id, title, link, imageUrl, date);
    }
  }


  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }

    public final KSerializer<Banner> serializer() {
      return $serializer.INSTANCE;
    }
  }
}
