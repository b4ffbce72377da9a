/*
 * Pairs a transcript with the buy type of its record and decides whether the transcript may be
 * searched. isSearchable first checks the transcript's expiry date through UtilsKt.hasPast, then
 * falls back to the buy type. The date is consulted only when it is present.
 */
package app.visible.model;

import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.data.model.Transcript;

import app.util.UtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class SearchedTranscript {
    public final Record.BuyType recBuyType;
    /**
     * Its expiresAt date may be null; the check then goes straight to the buy-type rule.
     */
    public final Transcript transcript;

    public SearchedTranscript(Transcript transcript, Record.BuyType recBuyType) {
        Intrinsics.checkNotNullParameter(transcript, "transcript");
        Intrinsics.checkNotNullParameter(recBuyType, "recBuyType");
        this.transcript = transcript;
        this.recBuyType = recBuyType;
    }

    /**
     * Searchable while an expiry date exists and has not passed; after that, or when there is no
     * date, only if not Basic (not bought).
     */
    public final boolean isSearchable() {
        Date date = this.transcript.expiresAt;
        if (date != null) {
            Intrinsics.checkNotNullParameter(date, "$this$hasNotPast");
            // Example: an expiry of tomorrow gives true for any buy type; an expiry of yesterday
            // on a Basic record gives false.
            if (!UtilsKt.hasPast(date)) {
                return true;
            }
        }
        // Any BuyType not equal to Basic.INSTANCE returns true.
        return !Intrinsics.areEqual(this.recBuyType, Record.BuyType.Basic.INSTANCE);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SearchedTranscript) {
            SearchedTranscript searchedTranscript = (SearchedTranscript) obj;
            // Both fields compare through equals.
            return Intrinsics.areEqual(this.transcript, searchedTranscript.transcript) && Intrinsics.areEqual(this.recBuyType, searchedTranscript.recBuyType);
        }
        return false;
    }

    public int hashCode() {
        Transcript transcript = this.transcript;
        int i = 0;
        // Hash is hash(transcript)*31 + hash(recBuyType), with nulls counting as 0.
        int hashCode = (transcript != null ? transcript.hashCode() : 0) * 31;
        Record.BuyType buyType = this.recBuyType;
        if (buyType != null) {
            i = buyType.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SearchedTranscript(transcript=");
        builder.append(this.transcript);
        builder.append(", recBuyType=");
        builder.append(this.recBuyType);
        builder.append(")");
        return builder.toString();
    }
}
