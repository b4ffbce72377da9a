/*
 * Holds a number or name together with a date and a duration, all set once in the constructor and
 * read directly as public fields.
 */
package app.partner;

import java.util.Date;

public final class PartnerNameEntry {
    public final String numberOrName;
    public final Date date;
    public final Long duration;

    public PartnerNameEntry(String numberOrName, Date date, Long duration) {
        this.numberOrName = numberOrName;
        this.date = date;
        this.duration = duration;
    }
}
