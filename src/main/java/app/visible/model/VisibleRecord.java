/*
 * An immutable view of one record row with its optional partner, built row by row by the DAO's
 * page query. Besides value equality and plain getters, it offers isVisible, which hides Basic
 * records dated before the servicedFrom preference read from SecureLocalUserPrefs.
 */
package app.visible.model;

import ai.telvabex.vito.data.model.Dialog;
import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.data.model.Record;

import app.local.prefs.SecureLocalUserPrefs;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class VisibleRecord {
    /**
     * Null when all partner columns of the row were null.
     */
    public final Partner partner;
    public final long id;
    public final String uid;
    public final Date recDate;
    public final long duration;
    public final boolean verified;
    public final Record.RecordStatus status;
    public final List<Dialog> firstMessages;
    public final Record.BuyType buyType;
    public final Date updatedAt;
    /**
     * Boxed so that a missing request id stays null.
     */
    public final Long requestId;

    public VisibleRecord(Partner partner, long id, String uid, Date recDate, long duration, boolean verified,
            Record.RecordStatus status, List<Dialog> firstMessages, Record.BuyType buyType, Date updatedAt,
            Long requestId) {
        this.partner = partner;
        this.id = id;
        this.uid = uid;
        this.recDate = recDate;
        this.duration = duration;
        this.verified = verified;
        this.status = status;
        this.firstMessages = firstMessages;
        this.buyType = buyType;
        this.updatedAt = updatedAt;
        this.requestId = requestId;
    }

    /** The record's id, as the list screens name it. */
    public final long getRecordId() {
        return id;
    }

    /** The record's date, as the list screens name it. */
    public final Date getRecordDate() {
        return recDate;
    }

    /**
     * A Basic record is visible only if it was recorded at or after the servicedFrom preference.
     * Every other buy type, including null, is always visible.
     */
    public final boolean isVisible() {
        Record.BuyType.Basic basic = Record.BuyType.Basic.INSTANCE;
        // Basic is matched by equals against its singleton INSTANCE, and servicedFrom is read
        // fresh on each call. Example: with servicedFrom at 1000 ms, a Basic record at 999 ms is
        // hidden and one at 1000 ms is shown. For a Basic record, recDate must be non-null because
        // getTime is called on it.
        return (Objects.equals(buyType, basic)
                && recDate.getTime() >= SecureLocalUserPrefs.INSTANCE.getServicedFrom().getTime())
                || !Objects.equals(buyType, basic);
    }

    @Override
    public boolean equals(Object o) {
        // All eleven fields take part, with dates and lists compared through their own equals.
        if (this != o) {
            if (o instanceof VisibleRecord) {
                VisibleRecord other = (VisibleRecord) o;
                if (Objects.equals(partner, other.partner) && id == other.id && Objects.equals(uid, other.uid)
                        && Objects.equals(recDate, other.recDate) && duration == other.duration
                        && verified == other.verified && Objects.equals(status, other.status)
                        && Objects.equals(firstMessages, other.firstMessages)
                        && Objects.equals(buyType, other.buyType) && Objects.equals(updatedAt, other.updatedAt)
                        && Objects.equals(requestId, other.requestId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is built field by field with multiplier 31, counting null as 0 and verified as
        // 1 or 0, over the same fields equals compares.
        int result = (partner != null ? partner.hashCode() : 0) * 31;
        result = (Long.hashCode(id) + result) * 31;
        result = (result + (uid != null ? uid.hashCode() : 0)) * 31;
        result = (result + (recDate != null ? recDate.hashCode() : 0)) * 31;
        result = (Long.hashCode(duration) + result) * 31;
        result = (result + (verified ? 1 : 0)) * 31;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        result = (result + (firstMessages != null ? firstMessages.hashCode() : 0)) * 31;
        result = (result + (buyType != null ? buyType.hashCode() : 0)) * 31;
        result = (result + (updatedAt != null ? updatedAt.hashCode() : 0)) * 31;
        return result + (requestId != null ? requestId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("VisibleRecord(partner=").append(partner).append(", id=").append(id)
                .append(", uid=").append(uid).append(", recDate=").append(recDate).append(", duration=")
                .append(duration).append(", verified=").append(verified).append(", status=").append(status)
                .append(", firstMessages=").append(firstMessages).append(", buyType=").append(buyType)
                .append(", updatedAt=").append(updatedAt).append(", requestId=").append(requestId).append(")")
                .toString();
    }
}
