package app.ui.search;

import o.o.j;
import o.s.t0;

/**
 * Holds the search text as an observable field for binding.
 */
public final class PartnerListViewModel extends t0 {
    public final j<String> searchQuery = new j<>();
}
