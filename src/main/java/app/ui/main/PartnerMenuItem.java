/*
 * Lists the partner menu entries, each with the numeric code the menu reports and the string
 * resource for its label; the companion lookup turns a reported code back into an entry.
 */
package app.ui.main;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PartnerMenuItem {
    PARTNER_PIN(0, R.string.partner_list_menu_pin),
    PARTNER_UNPIN(1, R.string.partner_list_menu_unpin),
    PARTNER_DELETE(2, R.string.partner_list_menu_delete),
    PARTNER_BLOCK(3, R.string.partner_list_menu_block),
    PARTNER_MEMO(4, R.string.partner_list_menu_memo),
    PARTNER_INFO(5, R.string.partner_list_menu_info);
    
    public static final PartnerMenuLookup Companion;
    public final int code;
    public final int labelResId;

    public static final class PartnerMenuLookup {
        public PartnerMenuLookup(DefaultConstructorMarker marker) {
        }

        /**
         * Linear scan over all six entries; here each code equals its ordinal, so e.g. 4 returns
         * PARTNER_MEMO and any code outside 0 to 5 returns null.
         */
        public final PartnerMenuItem findByCode(int i) {
            for (PartnerMenuItem partnerMenuItem : PartnerMenuItem.values()) {
                if (partnerMenuItem.code == i) {
                    return partnerMenuItem;
                }
            }
            return null;
        }
    }

    static {
        Companion = new PartnerMenuLookup((DefaultConstructorMarker) null);
    }

    PartnerMenuItem(int i, int i2) {
        this.code = i;
        this.labelResId = i2;
    }
}
