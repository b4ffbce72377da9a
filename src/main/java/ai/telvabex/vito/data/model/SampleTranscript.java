/*
 * Holds one transcript sample: a start offset, a duration and a list of SampleDialog entries. It
 * also carries the kotlinx.serialization serializer for that shape. Decoding goes through
 * $serializer.deserialize, which collects the three elements and a bit mask of the ones it saw,
 * then passes both to the seen1 constructor. That constructor throws MissingFieldException for any
 * absent element. Encoding writes all three elements in index order, and dialogs goes through an
 * ArrayListSerializer built on SampleDialog's own serializer.
 */
package ai.telvabex.vito.data.model;

import java.util.List;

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
public final class SampleTranscript {

    /**
     * startAt, duration and dialogs are descriptor elements 0, 1 and 2, and the indices used in
     * deserialize, serialize and childSerializers all follow this order, so reordering fields
     * means changing all of them together.
     */
    public final int startAt;
    public final int duration;
    public final List<SampleDialog> dialogs;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {

        }

        /**
         * Returns the single $serializer.INSTANCE, so every caller of serializer() shares one
         * serializer and one descriptor.
         */
        public final KSerializer<SampleTranscript> serializer() {
            return SampleTranscript.$serializer.INSTANCE;
        }

    }

    // Each set bit of seen1 marks a field that was present in the decoded input
    public SampleTranscript(int seen1, int startAt, int duration, List dialogs) {
        // Fields are checked in declaration order, so the first missing one is the one named. For
        // example, seen1 = 6 (bits 2 and 4) fails with "startAt" even though duration and dialogs
        // are present.
        if ((seen1 & 1) == 0) {
            throw new MissingFieldException("startAt");
        }
        this.startAt = startAt;
        if ((seen1 & 2) == 0) {
            throw new MissingFieldException("duration");
        }
        this.duration = duration;
        if ((seen1 & 4) == 0) {
            throw new MissingFieldException("dialogs");
        }
        this.dialogs = dialogs;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the other object must be a
        // SampleTranscript with equal ints and a dialogs list equal by Intrinsics.areEqual, which
        // treats two nulls as equal and otherwise calls equals on the first list.
        if (this != obj) {
            if (obj instanceof SampleTranscript) {
                SampleTranscript sampleTranscript = (SampleTranscript) obj;
                if ((this.startAt == sampleTranscript.startAt) && this.duration == sampleTranscript.duration && Intrinsics.areEqual(this.dialogs, sampleTranscript.dialogs)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, and a null list adds 0. For example, startAt = 2,
        // duration = 5 and dialogs null give (2*31 + 5)*31 + 0 = 2077.
        int n = (this.startAt * 31 + this.duration) * 31;
        List<SampleDialog> list = this.dialogs;
        return n + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SampleTranscript(startAt=" + this.startAt + ", duration=" + this.duration + ", dialogs=" + this.dialogs + ")";
    }

    public static final class $serializer implements GeneratedSerializer<SampleTranscript> {
        public static final $serializer INSTANCE = new $serializer();

        private $serializer() {

        }

        private static final SerialDescriptor descriptor;
        static {
            // Three elements, each added with false, so none is optional and the decoder treats
            // every key as required, matching the three bits the constructor demands.
            PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.data.model.SampleTranscript", INSTANCE, 3);
            plugin.addElement("startAt", false);
            plugin.addElement("duration", false);
            plugin.addElement("dialogs", false);
            descriptor = plugin;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SampleTranscript deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            int seen = 0;
            int duration = 0;
            List<SampleDialog> dialogs = null;
            int startAt = 0;
            // In sequential mode the decoder lets elements be read in index order without asking
            // for indices, so all three are read straight through. seen becomes Integer.MAX_VALUE,
            // whose low three bits pass every constructor check.
            if (beginStructure.decodeSequentially()) {
                startAt = beginStructure.decodeIntElement(desc, 0);
                duration = beginStructure.decodeIntElement(desc, 1);
                dialogs = (List<SampleDialog>) beginStructure.decodeSerializableElement(desc, 2, (kotlinx.serialization.DeserializationStrategy) new ArrayListSerializer<SampleDialog>(SampleDialog.Companion.serializer()), null);
                seen = Integer.MAX_VALUE;
            } else {
                boolean reading = true;
                while (reading) {
                    // -1 is the decoder's end-of-structure signal. Indices 0 to 2 set bits 1, 2
                    // and 4 and read the value, and any other index raises UnknownFieldException.
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    if (decodeElementIndex == -1) {
                        reading = false;
                    } else if (decodeElementIndex == 0) {
                        seen |= 1;
                        startAt = beginStructure.decodeIntElement(desc, 0);
                    } else if (decodeElementIndex == 1) {
                        seen |= 2;
                        duration = beginStructure.decodeIntElement(desc, 1);
                    } else if (decodeElementIndex != 2) {
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        seen |= 4;
                        // The current dialogs value is passed as the previous value, so if
                        // "dialogs" appears twice the second read is handed the list from the
                        // first.
                        dialogs = (List<SampleDialog>) beginStructure.decodeSerializableElement(desc, 2, (kotlinx.serialization.DeserializationStrategy) new ArrayListSerializer<SampleDialog>(SampleDialog.Companion.serializer()), dialogs);
                    }
                }
            }
            // Closes the structure before building the object, so the constructor's missing-field
            // checks run only after the whole input object has been consumed.
            beginStructure.endStructure(desc);
            return new SampleTranscript(seen, startAt, duration, dialogs);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Element serializers in descriptor index order: two ints, then the dialog list built
            // the same way as in deserialize and serialize.
            return new KSerializer[]{intSerializer, intSerializer, new ArrayListSerializer<SampleDialog>(SampleDialog.Companion.serializer())};
        }

        @Override
        public void serialize(Encoder encoder, SampleTranscript value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // No element has a default, so each is written unconditionally in index order 0, 1, 2,
            // with dialogs encoded through a new ArrayListSerializer over SampleDialog's
            // serializer.
            beginStructure.encodeIntElement(desc, 0, value.startAt);
            beginStructure.encodeIntElement(desc, 1, value.duration);
            beginStructure.encodeSerializableElement(desc, 2, new ArrayListSerializer<SampleDialog>(SampleDialog.Companion.serializer()), value.dialogs);
            beginStructure.endStructure(desc);
        }
    }
}
