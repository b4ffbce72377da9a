/*
 * Singleton comparator, shared through INSTANCE, for sorting the contact adapter's items by their
 * section titles.
 */
package app.settings.menu;

import ai.telvabex.vito.ui.settings.ManageBlockActivity.ContactAdapter.Item;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class BlockedItemComparator<T> implements Comparator {
    public static final BlockedItemComparator INSTANCE = new BlockedItemComparator();

    @Override
    public int compare(Object obj, Object obj2) {
        Item o1 = (Item) obj;
        Item o2 = (Item) obj2;

        // Korean collation order, ties broken by view type
        int result = Collator.getInstance(Locale.KOREA).compare(o1.sectionTitle, o2.sectionTitle);
        // Subtracting view types gives a negative, zero or positive result; e.g. types 0 and 1
        // give -1, so type 0 sorts first among equal titles.
        return result != 0 ? result : o1.viewType - o2.viewType;
    }
}
