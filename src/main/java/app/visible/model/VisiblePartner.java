/*
 * Holds one partner together with fields taken from a single record, plus two nullable flags, and
 * derives display values from them. toRecordKey passes the record fields to RecordQueryHelper,
 * first to get the remaining unlock seconds and then to build the status string, with the first
 * messages reduced to a summary by dialogSummary. The boolean helpers treat a null flag as false.
 * equals, hashCode and toString cover all ten fields.
 */
package app.visible.model;

import ai.telvabex.vito.data.model.Dialog;
import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.data.model.Record;

import app.auth.AppExtensionsKt;
import app.logging.RecordQueryHelper;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class VisiblePartner {
    public final Partner partner;
    /**
     * The lastRecord fields all describe one record and are set only by the constructor.
     */
    public final long lastRecordId;
    public final long lastRecordDuration;
    public final Record.RecordStatus lastRecordStatus;
    public final Record.BuyType lastRecordBuyType;
    public final Date lastRecordUpdatedAt;
    public final Date lastRecordRecDate;
    public final List<Dialog> lastRecordFirstMessages;
    /**
     * These flags are boxed so they can be null. The boolean methods here read null as false, but
     * equals and hashCode still tell null apart from false.
     */
    public final Boolean inProgress;
    public final Boolean hasOpenedRecord;

    public VisiblePartner(Partner partner, long lastRecordId, long lastRecordDuration,
            Record.RecordStatus lastRecordStatus, Record.BuyType lastRecordBuyType, Date lastRecordUpdatedAt,
            Date lastRecordRecDate, List<Dialog> lastRecordFirstMessages, Boolean inProgress,
            Boolean hasOpenedRecord) {
        this.partner = partner;
        this.lastRecordId = lastRecordId;
        this.lastRecordDuration = lastRecordDuration;
        this.lastRecordStatus = lastRecordStatus;
        this.lastRecordBuyType = lastRecordBuyType;
        this.lastRecordUpdatedAt = lastRecordUpdatedAt;
        this.lastRecordRecDate = lastRecordRecDate;
        this.lastRecordFirstMessages = lastRecordFirstMessages;
        this.inProgress = inProgress;
        this.hasOpenedRecord = hasOpenedRecord;
    }

    public final String getPartnerDisplayName() {
        return partner.displayName();
    }

    /**
     * 최신 레코드 전처리 조합
     */
    public final String toRecordKey() {
        // The remaining unlock seconds are worked out first from id, buy type, dates and status.
        // They are then passed with the duration, buy type, date, status and summary to
        // statusText, whose string is returned.
        long id = lastRecordId;
        long duration = lastRecordDuration;
        Record.BuyType buyType = lastRecordBuyType;
        Date recDate = lastRecordRecDate;
        Record.RecordStatus status = lastRecordStatus;
        // The first messages are passed to dialogSummary as they are, including when the list is
        // null.
        String dialogSummary = AppExtensionsKt.dialogSummary(lastRecordFirstMessages);
        Date updatedAt = lastRecordUpdatedAt;

        return RecordQueryHelper.statusText(
            RecordQueryHelper.remainingUnlockSeconds(id, buyType, recDate, status, updatedAt),
            duration,
            buyType,
            recDate,
            status,
            dialogSummary
        );
    }

    public final boolean hasPartnerNumber() {
        String number = partner.number;
        // Returns false for a null, empty or whitespace-only number, such as three spaces.
        return !(number == null || StringsKt.isBlank(number));
    }

    public final boolean getHasOpenedRecordNonNull() {
        Boolean hasOpenedRecord = this.hasOpenedRecord;
        // A null flag counts as not opened.
        return hasOpenedRecord != null ? hasOpenedRecord.booleanValue() : false;
    }

    // 진행 중이거나, 열어 본 완료 레코드에 첫 메시지가 없는 상태
    public final boolean isRecordActive() {
        Boolean inProgress = this.inProgress;
        // Returns true when inProgress is true, or when the record was opened, has COMPLETE status
        // and has a null first-messages list. && binds tighter than ||, so those three conditions
        // group together, and an empty but non-null list does not count.
        return (inProgress != null ? inProgress.booleanValue() : false)
                || getHasOpenedRecordNonNull() && lastRecordStatus == Record.RecordStatus.COMPLETE
                && lastRecordFirstMessages == null;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check returns true early. Otherwise every field is compared, with dates and
        // lists compared through their own equals.
        if (this != o) {
            if (o instanceof VisiblePartner) {
                VisiblePartner other = (VisiblePartner) o;
                if (Objects.equals(partner, other.partner) && lastRecordId == other.lastRecordId
                        && lastRecordDuration == other.lastRecordDuration
                        && Objects.equals(lastRecordStatus, other.lastRecordStatus)
                        && Objects.equals(lastRecordBuyType, other.lastRecordBuyType)
                        && Objects.equals(lastRecordUpdatedAt, other.lastRecordUpdatedAt)
                        && Objects.equals(lastRecordRecDate, other.lastRecordRecDate)
                        && Objects.equals(lastRecordFirstMessages, other.lastRecordFirstMessages)
                        && Objects.equals(inProgress, other.inProgress)
                        && Objects.equals(hasOpenedRecord, other.hasOpenedRecord)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash, using 0 for null, then multiplies by 31. It
        // follows the same fields as equals, so equal objects hash alike.
        int result = (partner != null ? partner.hashCode() : 0) * 31;
        result = (Long.hashCode(lastRecordId) + result) * 31;
        result = (Long.hashCode(lastRecordDuration) + result) * 31;
        result = (result + (lastRecordStatus != null ? lastRecordStatus.hashCode() : 0)) * 31;
        result = (result + (lastRecordBuyType != null ? lastRecordBuyType.hashCode() : 0)) * 31;
        result = (result + (lastRecordUpdatedAt != null ? lastRecordUpdatedAt.hashCode() : 0)) * 31;
        result = (result + (lastRecordRecDate != null ? lastRecordRecDate.hashCode() : 0)) * 31;
        result = (result + (lastRecordFirstMessages != null ? lastRecordFirstMessages.hashCode() : 0)) * 31;
        result = (result + (inProgress != null ? inProgress.hashCode() : 0)) * 31;
        return result + (hasOpenedRecord != null ? hasOpenedRecord.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("VisiblePartner(partner=").append(partner).append(", lastRecordId=")
                .append(lastRecordId).append(", lastRecordDuration=").append(lastRecordDuration)
                .append(", lastRecordStatus=").append(lastRecordStatus).append(", lastRecordBuyType=")
                .append(lastRecordBuyType).append(", lastRecordUpdatedAt=").append(lastRecordUpdatedAt)
                .append(", lastRecordRecDate=").append(lastRecordRecDate).append(", lastRecordFirstMessages=")
                .append(lastRecordFirstMessages).append(", inProgress=").append(inProgress)
                .append(", hasOpenedRecord=").append(hasOpenedRecord).append(")").toString();
    }
}
