package app.ui.chat;

import ai.telvabex.vito.data.model.Transcript;

import app.ui.chat.TranscriptListViewModel.DialogItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Value object holding the edit cursor and the pending edits keyed by transcript id. withEdit and
 * withEdits return a new session and never change this one.
 */
public final class EditSession {
    public static final Companion Companion = new Companion(null);
    public final EditPosition position;
    /**
     * At most one operation per transcript id; a later edit for the same id replaces the earlier
     * one.
     */
    public final Map<Long, EditOp> edits;

    public static abstract class EditOp {

        public static final class Modify extends EditOp {
            public final Transcript transcript;
            public final long transcriptId;

            public Modify(Transcript transcript) {
                super(null);
                h0.w.c.k.e(transcript, "transcript");
                this.transcript = transcript;
                this.transcriptId = transcript.id;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    // Two Modify ops are equal when their transcripts are equal, not just their
                    // ids.
                    return (obj instanceof Modify) && h0.w.c.k.a(this.transcript, ((Modify) obj).transcript);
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
                StringBuilder builder = e0.c.c.a.a.y("Modify(transcript=");
                builder.append(this.transcript);
                builder.append(")");
                return builder.toString();
            }
        }

        public EditOp() {
        }

        public abstract long getTranscriptId();

        public EditOp(h0.w.c.g marker) {
            this();
        }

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
        public Companion(h0.w.c.g marker) {
        }
    }

    public EditSession(EditPosition editPosition, Map<Long, ? extends EditOp> map) {
        h0.w.c.k.e(editPosition, "position");
        h0.w.c.k.e(map, "edits");
        this.position = editPosition;
        // The map is stored as passed, not copied, so the caller must not change it afterwards.
        this.edits = (Map<Long, EditOp>) map;
    }

    /**
     * Bit 1 keeps the current position and bit 2 keeps the current edits; for example mask 1
     * replaces only the edits.
     */
    public static EditSession copy$default(EditSession editSession, EditPosition editPosition, Map map, int mask) {
        if ((mask & 1) != 0) {
            editPosition = editSession.position;
        }
        if ((mask & 2) != 0) {
            map = editSession.edits;
        }
        h0.w.c.k.e(editPosition, "position");
        h0.w.c.k.e(map, "edits");
        return new EditSession(editPosition, map);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EditSession) {
                EditSession editSession = (EditSession) obj;
                return h0.w.c.k.a(this.position, editSession.position) && h0.w.c.k.a(this.edits, editSession.edits);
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
        StringBuilder builder = e0.c.c.a.a.y("EditSession(position=");
        builder.append(this.position);
        builder.append(", edits=");
        builder.append(this.edits);
        builder.append(")");
        return builder.toString();
    }

    public final EditSession withEdit(EditOp editOp) {
        return withEdits(e0.l.c.f.a.M1(editOp));
    }

    public final EditSession withEdits(List<? extends EditOp> list) {
        Map<Long, EditOp> map = this.edits;
        // Builds (transcriptId, op) pairs. If the list repeats an id, the last op for it wins.
        ArrayList arrayList = new ArrayList(e0.l.c.f.a.l0(list, 10));
        for (EditOp editOp : list) {
            Long transcriptId = Long.valueOf(editOp.getTranscriptId());
            arrayList.add(new h0.g(transcriptId, editOp));
        }
        h0.w.c.k.e(map, "$this$plus");
        h0.w.c.k.e(arrayList, "pairs");
        // An empty map becomes a fresh map built from the pairs. Otherwise the pairs go into a
        // LinkedHashMap copy, so the existing map is left untouched and insertion order is kept.
        if (map.isEmpty()) {
            map = h0.q.l.j0(arrayList);
        } else {
            Map<Long, EditOp> linkedHashMap = new LinkedHashMap<>(map);
            h0.q.l.S(linkedHashMap, arrayList);
            map = linkedHashMap;
        }
        // Mask 1 keeps the position and swaps in only the new edits.
        return copy$default(this, null, map, 1);
    }

    public static final class EditPosition {
        public final int dialogIdx;
        /**
         * Selection takes part in equals but not in matches, so a moved cursor on the same bubble
         * still matches it.
         */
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
            return (((Long.hashCode(this.transcriptId) * 31) + this.dialogIdx) * 31) + this.selection;
        }

        public final boolean matches(DialogItem.BubbleItem bubbleItem) {
            h0.w.c.k.e(bubbleItem, "dialogItem");
            // A bubble matches on transcript id and dialog index together.
            return bubbleItem.transcript.id == this.transcriptId && bubbleItem.dialogIdx == this.dialogIdx;
        }

        @Override
        public String toString() {
            StringBuilder builder = e0.c.c.a.a.y("EditPosition(transcriptId=");
            builder.append(this.transcriptId);
            builder.append(", dialogIdx=");
            builder.append(this.dialogIdx);
            builder.append(", selection=");
            return e0.c.c.a.a.p(builder, this.selection, ")");
        }
    }

    /**
     * Returns the replacement transcript for a Modify, null for a Delete, and the input unchanged
     * when no edit exists.
     */
    public final Transcript applyEdit(Transcript transcript) {
        h0.w.c.k.e(transcript, "transcript");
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
        // Reached only by an EditOp subclass other than Modify or Delete.
        throw new h0.e();
    }
}
