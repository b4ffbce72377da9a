package app.partner;

import java.util.Date;

public final class PartnerNameEntry {
    public final String numberOrName;
    public final Date date;
    public final Long partnerNumber;

    public PartnerNameEntry(String numberOrName, Date date, Long partnerNumber) {
        this.numberOrName = numberOrName;
        this.date = date;
        this.partnerNumber = partnerNumber;
    }
}
