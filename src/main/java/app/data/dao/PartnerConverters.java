/*
 * Converts between model values and what columns store: Date and epoch milliseconds, enums and
 * their integer codes, and Dialog or Partner.Memo lists and JSON text through JsonProvider.json.
 * Most methods map null to null, and the code-to-enum lookups return the first constant whose code
 * matches. The Companion field gives a shared instance.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.Dialog;
import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.data.model.RecordCloud;
import ai.telvabex.vito.data.model.Transcript;

import app.logging.JsonProvider;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.SerializersKt;

@SuppressWarnings("unchecked")
public class PartnerConverters {
    /**
     * An instance of a subclass with an empty constructor; it inherits every converter, so callers
     * can share it instead of creating their own.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Milliseconds since the epoch: a Date 1.5 seconds after it becomes 1500, and longToDate turns
     * 1500 back into the same instant.
     */
    public final Long dateToLong(Date date) {
        if (date != null)
            return date.getTime();

        else return null;
    }

    public final Date longToDate(Long date) {
        if (date == null)
            return null;
        else return new Date(date);
    }

    public final Record.BuyType toBuyType(Integer number) {
        return Record.BuyType.Companion.fromCode(number);
    }

    public final Integer buyTypeToCode(Record.BuyType buyType) {
        if (buyType != null)
            return buyType.getCode();
        return null;
    }

    public final Integer recordStatusToCode(final Record.RecordStatus status) {
        if (status != null)
            return status.code;
        else
            return null;
    }

    /**
     * A null string returns null without parsing; text that is not a valid JSON list of Dialog
     * makes decodeFromString throw.
     */
    public final List<Dialog> jsonToDialogs(final String value) {
        return value == null ? null : (List<Dialog>) JsonProvider.json.decodeFromString(SerializersKt.serializer(JsonProvider.json.getSerializersModule(), Reflection.nullableTypeOf(List.class,
                KTypeProjection.Companion.invariant(Reflection.typeOf(Dialog.class)))), value);
    }

    /**
     * Unlike memosToJson there is no null check here; null is handed to the serializer, which is
     * built for a nullable list, instead of returning null.
     */
    public final String dialogsToJson(final List<Dialog> value) {
        return JsonProvider.json.encodeToString(SerializersKt.serializer(JsonProvider.json.getSerializersModule(), Reflection.nullableTypeOf(List.class,
                KTypeProjection.Companion.invariant(Reflection.typeOf(Dialog.class)))), value);
    }

    public final List<Partner.Memo> jsonToMemos(final String value) {
        // The memo serializer is built for a non-null list, so the null checks here and in
        // memosToJson are what keep null away from it.
        return value == null ? null : (List<Partner.Memo>) JsonProvider.json.decodeFromString(SerializersKt.serializer(JsonProvider.json.getSerializersModule(), Reflection.typeOf(List.class,
                KTypeProjection.Companion.invariant(Reflection.typeOf(Partner.Memo.class)))), value);
    }

    public final String memosToJson(final List<? extends Partner.Memo> value) {
        return value == null ? null : JsonProvider.json.encodeToString(SerializersKt.serializer(JsonProvider.json.getSerializersModule(), Reflection.typeOf(List.class,
                KTypeProjection.Companion.invariant(Reflection.typeOf(Partner.Memo.class)))), value);
    }

    // the enum lookups below return the entry whose code matches, or null
    public final Partner.PartnerStatus toPartnerType(final Integer status) {
        // Checks the first three constants in declaration order; a null status matches none and
        // yields null, and where two constants share a code the earlier one wins.
        Partner.PartnerStatus[] values = Partner.PartnerStatus.values();
        for (int i = 0; i < 3; i++) {
            Partner.PartnerStatus candidate = values[i];
            if (status != null && candidate.code == status.intValue()) {
                return candidate;
            }
        }
        return null;
    }

    public final RecordCloud.Status toRecordCloudStatus(final Integer status) {
        RecordCloud.Status[] values = RecordCloud.Status.values();
        for (int i = 0; i < 4; i++) {
            RecordCloud.Status candidate = values[i];
            if (status != null && candidate.code == status.intValue()) {
                return candidate;
            }
        }
        return null;
    }

    public final Record.RecordStatus toRecordStatus(final Integer status) {
        Record.RecordStatus[] values = Record.RecordStatus.values();
        // Same scan over the first seven constants: toRecordStatus(3) returns the first of them
        // whose code is 3, or null if none has it.
        for (int i = 0; i < 7; i++) {
            Record.RecordStatus candidate = values[i];
            if (status != null && candidate.code == status.intValue()) {
                return candidate;
            }
        }
        return null;
    }

    public final Transcript.Type toTranscriptType(final Integer type) {
        Transcript.Type[] values = Transcript.Type.values();
        for (int i = 0; i < 3; i++) {
            Transcript.Type candidate = values[i];
            if (type != null && candidate.code == type.intValue()) {
                return candidate;
            }
        }
        return null;
    }

    public static final class Companion extends PartnerConverters {

        public Companion(DefaultConstructorMarker marker) {
        }


    }


}
