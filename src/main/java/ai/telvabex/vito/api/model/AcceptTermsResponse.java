/*
 * A response holding a list of integer term IDs under the serial name terms_ids, decoded and
 * encoded by a kotlinx.serialization serializer. $serializer.deserialize reads the list either in
 * one sequential read or in an index loop. It records in a bit mask whether terms_ids arrived and
 * passes the mask to the constructor, which throws MissingFieldException when it did not. The
 * class defines no equals, hashCode or toString, so two responses compare by identity.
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
public final class AcceptTermsResponse {

  public static final Companion Companion = new Companion();
  /**
   * Assigned as given; nothing in this class rejects a null list.
   */
  public final List<Integer> termsIds;

  // Used by the serializer; each set bit of i marks a field that was read.
  public AcceptTermsResponse(int i, List<Integer> list) {
    // With the Integer.MAX_VALUE mask from sequential decoding, bit 1 is always set.
    if ((i & 1) == 0) {
      throw new MissingFieldException("terms_ids");
    }
    this.termsIds = list;
  }

  public static final class Companion {

    public Companion() {
    }

    public final KSerializer<AcceptTermsResponse> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public static final class $serializer implements GeneratedSerializer<AcceptTermsResponse> {

    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor $$serialDesc;

    static {
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.AcceptTermsResponse", INSTANCE, 1);
      descriptor.addElement("terms_ids", false);
      $$serialDesc = descriptor;
    }

    private $serializer() {
    }

    @Override
    public AcceptTermsResponse deserialize(Decoder decoder) {
      List list;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      boolean sequential = input.decodeSequentially();
      // Every bit starts set for the sequential path, which reads element 0 unconditionally; the
      // loop path starts from 0.
      int i = Integer.MAX_VALUE;
      if (sequential) {
        list = input.decodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(IntSerializer.INSTANCE), null);
      } else {
        list = null;
        i = 0;
        while (true) {
          int index = input.decodeElementIndex(serialDescriptor);
          // -1 ends the loop; index 0 is the only element the descriptor declares.
          if (index == -1) {
            break;
          } else if (index == 0) {
            list = input.decodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(IntSerializer.INSTANCE), list);
            // Marks terms_ids as seen so the constructor accepts the result.
            i |= 1;
          } else {
            throw new UnknownFieldException(index);
          }
        }
      }
      input.endStructure(serialDescriptor);
      return new AcceptTermsResponse(i, list);
    }
    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }
    @Override
    public void serialize(Encoder encoder, AcceptTermsResponse acceptTermsResponse) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(acceptTermsResponse, "value");
      SerialDescriptor serialDescriptor = $$serialDesc;
      CompositeEncoder output = encoder.beginStructure(serialDescriptor);
      Intrinsics.checkNotNullParameter(acceptTermsResponse, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
      // The list is written unconditionally as element 0, using a new ArrayListSerializer over
      // IntSerializer.
      output.encodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(IntSerializer.INSTANCE), acceptTermsResponse.termsIds);
      output.endStructure(serialDescriptor);
    }
    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
    @Override
    public KSerializer<?>[] childSerializers() {
      // This has to line up with element 0 of the descriptor.
      return new KSerializer[]{new ArrayListSerializer(IntSerializer.INSTANCE)};
    }
  }
}
