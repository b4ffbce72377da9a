/*
 * Orders search-result partner items for display. Items whose partner display name contains the
 * query string come first. Ties are broken by a string sort key built from pin state,
 * opened-record state and last record time, with larger keys first.
 */
package app.ui.search;

import app.visible.model.VisiblePartner;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class PartnerNameComparator implements Comparator {
    public final String prefix;

    public PartnerNameComparator(String str) {
        this.prefix = str;
    }

    @Override
    public int compare(Object first, Object second) {
        // Both arguments must be PartnerItem, and any other type throws ClassCastException.
        SearchListViewModel.SearchListItem.PartnerItem firstItem = (SearchListViewModel.SearchListItem.PartnerItem) first;
        SearchListViewModel.SearchListItem.PartnerItem secondItem = (SearchListViewModel.SearchListItem.PartnerItem) second;
        VisiblePartner firstPartner = firstItem.partner;
        VisiblePartner secondPartner = secondItem.partner;
        // The match test is case-sensitive. Comparing second against first puts matching items
        // before non-matching ones.
        int firstMatches = StringsKt.contains(firstPartner.getPartnerDisplayName(), prefix, false) ? 1 : 0;
        int byMatch = Intrinsics.compare(StringsKt.contains(secondPartner.getPartnerDisplayName(), prefix, false) ? 1 : 0, firstMatches);
        // Comparing second against first gives descending key order.
        int bySortKey = sortKey(secondPartner).compareTo(sortKey(firstPartner));
        return byMatch == 0 ? bySortKey : byMatch;
    }

    /**
     * The partner list's order: pinned first, then with an opened record, then the newest record.
     */
    private static String sortKey(VisiblePartner partner) {
        long recDate = partner.lastRecordRecDate != null ? partner.lastRecordRecDate.getTime() : 0L;
        // The time is zero-padded to 19 digits so that string order follows numeric order, for
        // example "...0005" sorts below "...0012". A missing record date counts as 0, so it sorts
        // last among otherwise equal keys.
        return (partner.partner.pinned ? "1" : "0") + (partner.getHasOpenedRecordNonNull() ? "1" : "0")
                + String.format("%019d", recDate);
    }
}
