/*
 * Holds an immutable set of pending transcript edits together with the position being edited.
 * Edits live in a map from transcript id to one operation, either a replacement transcript or a
 * deletion, so each transcript has at most one pending change. withEdit and withEdits return a new
 * session with operations merged in. applyEdit resolves a transcript against the map to its edited
 * form, to nothing, or to the original.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Transcript;

import app.ui.chat.TranscriptListViewModel.DialogItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditSession {
    public static final Companion Companion = new Companion(null);
    public final EditPosition position;
    /**
     * Keyed by transcript id; each value's getTranscriptId equals its key because withEdits builds
     * the keys from it.
     */
    public final Map<Long, EditOp> edits;

    /**
     * Base of the pending changes; applyEdit handles only the Modify and Delete subclasses and
     * throws for any other.
     */
    public static abstract class EditOp {

        /**
         * Replaces a transcript with an edited copy; the id is read once at construction, so it
         * stays the id of the copy passed in.
         */
        public static final class Modify extends EditOp {
            public final Transcript transcript;
            public final long transcriptId;

            public Modify(Transcript transcript) {
                super(null);
                Intrinsics.checkNotNullParameter(transcript, "transcript");
                this.transcript = transcript;
                this.transcriptId = transcript.id;
            }

            /**
             * Equality and hash use only the transcript, so two Modify ops carrying equal
             * transcripts are equal; the cached id follows from it.
             */
            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof Modify) && Intrinsics.areEqual(this.transcript, ((Modify) obj).transcript);
                }
                return true;
            }

            @Override
            public long getTranscriptId() {
                return this.transcriptId;
            }

            @Override
            public int hashCode() {
                Transcript transcript = this.transcript;
                if (transcript != null) {
                    return transcript.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("Modify(transcript=");
                builder.append(this.transcript);
                builder.append(")");
                return builder.toString();
            }
        }

        public EditOp() {
        }

        public abstract long getTranscriptId();

        public EditOp(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Marks a transcript as removed, which applyEdit turns into null; equality and hash use
         * only the id.
         */
        public static final class Delete extends EditOp {
            public final long transcriptId;

            public Delete(long transcriptId) {
                super(null);
                this.transcriptId = transcriptId;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof Delete) && getTranscriptId() == ((Delete) obj).getTranscriptId();
                }
                return true;
            }

            @Override
            public long getTranscriptId() {
                return this.transcriptId;
            }

            @Override
            public int hashCode() {
                return Long.hashCode(getTranscriptId());
            }

            @Override
            public String toString() {
                return "Delete(transcriptId=" + getTranscriptId() + ")";
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * The map is stored as given, not copied; withEdits never writes to it and always builds a
     * fresh map instead.
     */
    public EditSession(EditPosition editPosition, Map<Long, ? extends EditOp> map) {
        Intrinsics.checkNotNullParameter(editPosition, "position");
        Intrinsics.checkNotNullParameter(map, "edits");
        this.position = editPosition;
        this.edits = (Map<Long, EditOp>) map;
    }

    /**
     * Builds a copy in which each set bit of mask keeps the current field: bit 1 keeps position
     * and bit 2 keeps edits. For example, mask 1 with a new map yields the old position and the
     * new edits.
     */
    public static EditSession copy$default(EditSession editSession, EditPosition editPosition, Map map, int mask) {
        if ((mask & 1) != 0) {
            editPosition = editSession.position;
        }
        if ((mask & 2) != 0) {
            map = editSession.edits;
        }
        Intrinsics.checkNotNullParameter(editPosition, "position");
        Intrinsics.checkNotNullParameter(map, "edits");
        return new EditSession(editPosition, map);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EditSession) {
                EditSession editSession = (EditSession) obj;
                return Intrinsics.areEqual(this.position, editSession.position) && Intrinsics.areEqual(this.edits, editSession.edits);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        EditPosition editPosition = this.position;
        int i = 0;
        int hashCode = (editPosition != null ? editPosition.hashCode() : 0) * 31;
        Map<Long, EditOp> map = this.edits;
        if (map != null) {
            i = map.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EditSession(position=");
        builder.append(this.position);
        builder.append(", edits=");
        builder.append(this.edits);
        builder.append(")");
        return builder.toString();
    }

    public final EditSession withEdit(EditOp editOp) {
        return withEdits(CollectionsKt.listOf(editOp));
    }

    /**
     * Turns each op into a (transcriptId, op) pair and adds the pairs over a copy of the current
     * map, so an op replaces any earlier one for the same transcript, including earlier ones in
     * the same list. For example, edits {7: Modify} plus [Delete(7), Delete(9)] gives {7: Delete,
     * 9: Delete}.
     */
    public final EditSession withEdits(List<? extends EditOp> list) {
        Map<Long, EditOp> map = this.edits;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (EditOp editOp : list) {
            Long transcriptId = Long.valueOf(editOp.getTranscriptId());
            arrayList.add(new Pair(transcriptId, editOp));
        }
        Intrinsics.checkNotNullParameter(map, "$this$plus");
        Intrinsics.checkNotNullParameter(arrayList, "pairs");
        // With no existing edits the pairs alone form the map; otherwise the old entries are first
        // copied into a LinkedHashMap, which keeps their order and appends new ids after them.
        if (map.isEmpty()) {
            map = MapsKt.toMap(arrayList);
        } else {
            Map<Long, EditOp> linkedHashMap = new LinkedHashMap<>(map);
            MapsKt.putAll(linkedHashMap, arrayList);
            map = linkedHashMap;
        }
        // Mask 1 keeps the current position, so only the edits change.
        return copy$default(this, null, map, 1);
    }

    /**
     * Where editing happens: the transcript id, the index of its bubble in the dialog, and a
     * selection value.
     */
    public static final class EditPosition {
        public final int dialogIdx;
        public final int selection;
        public final long transcriptId;

        public EditPosition(long transcriptId, int dialogIdx, int selection) {
            this.transcriptId = transcriptId;
            this.dialogIdx = dialogIdx;
            this.selection = selection;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof EditPosition) {
                    EditPosition editPosition = (EditPosition) obj;
                    return this.transcriptId == editPosition.transcriptId && this.dialogIdx == editPosition.dialogIdx && this.selection == editPosition.selection;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For transcriptId 2, dialogIdx 1 and selection 3 this gives ((2*31)+1)*31+3 = 1956.
            return (((Long.hashCode(this.transcriptId) * 31) + this.dialogIdx) * 31) + this.selection;
        }

        /**
         * True when the bubble shows the same transcript at the same index; selection is ignored,
         * so the position matches its bubble whatever the selection.
         */
        public final boolean matches(DialogItem.BubbleItem bubbleItem) {
            Intrinsics.checkNotNullParameter(bubbleItem, "dialogItem");
            return bubbleItem.getData().id == this.transcriptId && bubbleItem.getIndex() == this.dialogIdx;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("EditPosition(transcriptId=");
            builder.append(this.transcriptId);
            builder.append(", dialogIdx=");
            builder.append(this.dialogIdx);
            builder.append(", selection=");
            return builder.append(this.selection).append(")").toString();
        }
    }

    /**
     * Returns the replacement transcript for a Modify, null for a Delete, and the input unchanged
     * when no edit is pending for its id.
     */
    public final Transcript applyEdit(Transcript transcript) {
        Intrinsics.checkNotNullParameter(transcript, "transcript");
        EditOp editOp = this.edits.get(Long.valueOf(transcript.id));
        if (editOp instanceof EditOp.Modify) {
            return ((EditOp.Modify) editOp).transcript;
        }
        if (editOp instanceof EditOp.Delete) {
            return null;
        }
        if (editOp == null) {
            return transcript;
        }
        throw new NoWhenBranchMatchedException();
    }
}
