/*
 * A request body holding a list of integer term IDs under the serial name terms_ids, with value
 * equality and a kotlinx.serialization serializer. Decoding goes through $serializer.deserialize,
 * which tracks the elements it saw in a bit mask. It hands that mask to the mask constructor,
 * which rejects input with no terms_ids. Encoding writes the list through an ArrayListSerializer
 * of ints. The class has no other constructor, so instances come from decoding or from callers
 * that pass a mask with bit 1 set.
 */
package ai.telvabex.vito.api.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;

@Serializable
public final class AcceptTermsRequest {

  public static final Companion Companion = new Companion();
  /**
   * Stored as given, so the caller's list is shared. equals, hashCode and toString all accept a
   * null list.
   */
  public final List<Integer> termsIds;

  // Used by the serializer; each set bit of i marks a field that was read.
  public AcceptTermsRequest(int i, List<Integer> list) {
    if ((i & 1) == 0) {
      throw new MissingFieldException("terms_ids");
    }
    this.termsIds = list;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AcceptTermsRequest)) {
      return false;
    }
    // The XOR with true and the outer negation cancel out, so this is plain null-aware equality of
    // the two lists.
    return !(Intrinsics.areEqual(this.termsIds, ((AcceptTermsRequest) obj).termsIds) ^ true);
  }

  @Override
  public int hashCode() {
    List<Integer> list = this.termsIds;
    if (list != null) {
      return list.hashCode();
    }
    // A null list hashes to 0, which is consistent with equals treating two null lists as equal.
    return 0;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AcceptTermsRequest(terms_ids=");
    // Example: a list of 1 and 2 prints as AcceptTermsRequest(terms_ids=[1, 2]).
    return sb.append(this.termsIds).append(")").toString();
  }

  public static final class Companion {

    public Companion() {
    }

    public final KSerializer<AcceptTermsRequest> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public static final class $serializer implements GeneratedSerializer<AcceptTermsRequest> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor $$serialDesc;

    static {
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.AcceptTermsRequest", INSTANCE, 1);
      descriptor.addElement("terms_ids", false);
      $$serialDesc = descriptor;
    }

    private $serializer() {
    }

    @Override
    public AcceptTermsRequest deserialize(Decoder decoder) {
      List list;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      boolean sequential = input.decodeSequentially();
      // Every bit set lets the sequential path, which always reads element 0, pass the
      // constructor's check; the loop path below resets the mask to 0.
      int i = Integer.MAX_VALUE;
      if (sequential) {
        list = input.decodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(IntSerializer.INSTANCE), null);
      } else {
        list = null;
        i = 0;
        while (true) {
          int index = input.decodeElementIndex(serialDescriptor);
          if (index == -1) {
            break;
          } else if (index == 0) {
            // The list read so far is handed to the decoder as the previous value rather than
            // null, so a repeated terms_ids key is decoded with the earlier list available.
            list = input.decodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(IntSerializer.INSTANCE), list);
            i |= 1;
          } else {
            // Any index other than 0 or -1 is not declared by the descriptor.
            throw new UnknownFieldException(index);
          }
        }
      }
      input.endStructure(serialDescriptor);
      return new AcceptTermsRequest(i, list);
    }
    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }
    @Override
    public void serialize(Encoder encoder, AcceptTermsRequest acceptTermsRequest) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(acceptTermsRequest, "value");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeEncoder output = encoder.beginStructure(serialDescriptor);
      Intrinsics.checkNotNullParameter(acceptTermsRequest, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
      // A new ArrayListSerializer over IntSerializer is built on each call and writes the list as
      // element 0.
      output.encodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(IntSerializer.INSTANCE), acceptTermsRequest.termsIds);
      output.endStructure(serialDescriptor);
    }
    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
    @Override
    public KSerializer<?>[] childSerializers() {
      // A single entry, matching element 0, terms_ids.
      return new KSerializer[]{new ArrayListSerializer(IntSerializer.INSTANCE)};
    }
  }
}
