/*
 * Holds the settings menu as live data of menu items, which the menu activity publishes and its
 * adapter reads. Items are either dividers or clickable entries with a title, a summary and a
 * no-argument click action.
 */
package app.settings.menu;

import app.billing.data.PartnerRepository;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class SettingsMenuViewModel extends ViewModel {
    public final PartnerRepository partnerRepo;
    public final MutableLiveData<List<MenuItem2>> menuItems;

    public SettingsMenuViewModel(PartnerRepository partnerRepo) {

        this.partnerRepo = partnerRepo;
        this.menuItems = new MutableLiveData<>();
        // a second live data is created here but never kept
        new MutableLiveData<>();
    }

    /**
     * Base type for menu entries; the adapter picks the row kind by checking which subclass an
     * item is.
     */
    public static class MenuItem2 {

    }


    public static final class DividerMenuItem extends MenuItem2 {

    }

    public static final class ClickableMenuItem extends MenuItem2 {
        public final String title;
        public final String summary;
        /**
         * Run with no arguments when the item's row is tapped.
         */
        public final Function0<Unit> onClick;

        public ClickableMenuItem(String title, String summary, Function0<Unit> onClick) {

            this.title = title;
            this.summary = summary;
            this.onClick = onClick;
        }


    }


    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }


    }
}
