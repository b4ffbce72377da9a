/*
 * Tab listener that shows the selected tab's label in bold and the other labels in the normal
 * style, all built from one base typeface. Reselecting a tab changes nothing.
 */
package app.util;

import android.graphics.Typeface;
import android.widget.TextView;

import app.auth.AppExtensionsKt;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class TabBoldListener implements TabLayout.OnTabSelectedListener {
    /**
     * Captured from the first tab styled by onTabSelected; null until then.
     */
    public Typeface typeface;

    public TabBoldListener() {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        TextView tv = AppExtensionsKt.tabTextView(tab);
        if (tv != null) {
            Typeface face = this.typeface;
            if (face == null) {
                face = tv.getTypeface();
            }

            // Style 0 applies the face unchanged, so passing the stored base face instead of the
            // label's current bold face is what removes the bold; before any tab is selected, the
            // label's own face is used.
            tv.setTypeface(face, 0);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        TextView tv = AppExtensionsKt.tabTextView(tab);
        if (tv != null) {
            // Remember the original typeface so it can be restored when unselected
            if (this.typeface == null) {
                this.typeface = tv.getTypeface();
            }

            Typeface face = this.typeface;
            if (face == null) {
                face = tv.getTypeface();
            }

            // Style 1 is Typeface.BOLD, built from the stored base face.
            tv.setTypeface(face, 1);
        }
    }
}
