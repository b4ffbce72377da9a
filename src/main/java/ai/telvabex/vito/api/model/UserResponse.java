/*
 * Holds a user record and a list of agreed term ids from a response, with a kotlinx.serialization
 * serializer that maps them to the keys "user" and "terms_ids". The $serializer singleton owns one
 * static descriptor whose element order (0 user, 1 terms_ids) fixes the indices used by serialize,
 * deserialize and childSerializers, so the three must change together. Decoding collects fields
 * into locals, records which ones arrived in a bit mask and hands both to the seen-based
 * constructor. That constructor rejects a missing user and falls back to an empty list for missing
 * ids. Companion.serializer() is the entry point that returns the singleton.
 */
package ai.telvabex.vito.api.model;

import ai.telvabex.vito.data.model.User;

import java.util.List;

import kotlin.collections.EmptyList;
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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class UserResponse {

  public static final Companion Companion = new Companion(null);
  public final User user;
  public final List<Integer> agreedTermIds;

  // Used by the generated serializer; each bit of seen marks a decoded field.
  public UserResponse(int seen, User user, List<Integer> list) {
    // Bit 1 is set only when "user" was decoded; without it construction fails rather than leaving
    // user null.
    if ((seen&1) == 0) {
      throw new MissingFieldException("user");
    } else {
      this.user = user;
      // An absent "terms_ids" becomes the shared empty list rather than null. For example, seen =
      // 1 yields agreedTermIds = EmptyList.INSTANCE.
      if ((seen&2) != 0) {
        this.agreedTermIds = list;
      } else {
        this.agreedTermIds = EmptyList.INSTANCE;
      }
    }
  }

  public static final class $serializer implements GeneratedSerializer<UserResponse> {
    public static final $serializer INSTANCE;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      // INSTANCE is assigned first because the descriptor keeps a reference to the serializer; the
      // count of 2 must match the addElement calls below.
      PluginGeneratedSerialDescriptor descriptor =
          new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.UserResponse", serializer, 2);
      descriptor.addElement("user", false);
      // The true flag marks terms_ids as optional, which matches the constructor's empty-list
      // fallback and the default skip in serialize; user stays required.
      descriptor.addElement("terms_ids", true);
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
    public void serialize(Encoder encoder, UserResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor serialDesc = $$serialDesc;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      Intrinsics.checkNotNullParameter(value, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
      output.encodeSerializableElement(serialDesc, 0, User.Companion.serializer(), value.user);
      // An empty agreedTermIds is skipped unless the format asks for defaults. Any empty List equals
      // EmptyList.INSTANCE, so an empty ArrayList is skipped too.
      if ((!Intrinsics.areEqual(value.agreedTermIds, EmptyList.INSTANCE)) || output.shouldEncodeElementDefault(serialDesc, 1)) {
        output.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer<>(IntSerializer.INSTANCE), value.agreedTermIds);
      }
      output.endStructure(serialDesc);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      return new KSerializer[]{User.Companion.serializer(), new ArrayListSerializer<>(IntSerializer.INSTANCE)};
    }

    @Override
    public UserResponse deserialize(Decoder decoder) {
      List list;
      int seen;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      User user = null;
      // Decoders that report decodeSequentially supply every element once, in index order. Other
      // decoders return indices in whatever order keys appear, until -1 (DECODE_DONE).
      if (!input.decodeSequentially()) {
        list = null;
        seen = 0;
        boolean reading = true;
        while (reading) {
          int index = input.decodeElementIndex(serialDescriptor);
          if (index != -1) {
            if (index != 0) {
              if (index != 1) {
                // Any index other than 0 or 1 means the decoder reported an element this
                // two-element descriptor does not define.
                throw new UnknownFieldException(index);
              }
              // The list decoded so far is passed as the previous value, so a repeated key reaches
              // the list serializer together with the earlier result.
              list = input.decodeSerializableElement(serialDescriptor, 1, new ArrayListSerializer<>(IntSerializer.INSTANCE), list);
              seen |= 2;
            } else {
              user = input.decodeSerializableElement(serialDescriptor, 0, User.Companion.serializer(), user);
              seen |= 1;
            }
          } else {
            reading = false;
          }
        }
      } else {
        user = input.decodeSerializableElement(serialDescriptor, 0, User.Companion.serializer(), null);
        list = input.decodeSerializableElement(serialDescriptor, 1, new ArrayListSerializer<>(IntSerializer.INSTANCE), null);
        // All bits set, so the constructor treats both fields as present.
        seen = Integer.MAX_VALUE;
      }
      input.endStructure(serialDescriptor);
      return new UserResponse(seen, user, list);
    }
  }


  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }

    public final KSerializer<UserResponse> serializer() {
      return $serializer.INSTANCE;
    }
  }
}
