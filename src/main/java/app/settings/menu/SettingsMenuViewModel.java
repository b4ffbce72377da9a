package app.settings.menu;

import app.billing.data.PartnerRepository;
import o.s.f0_2;
import o.s.t0;

import java.util.List;

/**
 * Holds the list of rows shown by the settings menu screens.
 */
public final class SettingsMenuViewModel extends t0 {
    public final PartnerRepository partnerRepo;
    public final f0_2<List<MenuItem2>> menuItems;

    public SettingsMenuViewModel(PartnerRepository partnerRepo) {

        this.partnerRepo = partnerRepo;
        // Starts without a value; the adapter reports zero rows until a list is published.
        this.menuItems = new f0_2<>();
        // a second live data is created here but never kept
        new f0_2<>();
    }

    /**
     * Base type for menu rows; the adapter chooses the layout from the subclass.
     */
    public static class MenuItem2 {

    }


    /**
     * Spacer row with no content.
     */
    public static final class DividerMenuItem extends MenuItem2 {

    }

    /**
     * Row showing a title and a summary that runs its action when tapped.
     */
    public static final class ClickableMenuItem extends MenuItem2 {
        public final String title;
        public final String summary;
        public final h0.w.b.a<h0.o_2> onClick;

        public ClickableMenuItem(String title, String summary, h0.w.b.a<h0.o_2> onClick) {

            this.title = title;
            this.summary = summary;
            this.onClick = onClick;
        }


    }


    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(h0.w.c.g marker) {
        }


    }
}
