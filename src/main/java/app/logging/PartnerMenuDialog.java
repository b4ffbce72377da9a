/*
 * Shows a partner's action menu as a MessageDialog titled with the partner name. Each menu item
 * becomes a code paired with a label read from the given context's resources, and the callback
 * travels alongside that list. The dialog is shown under the tag "partner_menu".
 */
package app.logging;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.MessageDialog;
import app.ui.main.PartnerMenuItem;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class PartnerMenuDialog {
   public static final PartnerMenuDialog INSTANCE = new PartnerMenuDialog();

   public final void show(Context context, FragmentManager fragmentManager, String partnerName, List<? extends PartnerMenuItem> menuList, Function1<? super Integer, Unit> callback) {
      // Sized up front to the number of menu items; an empty list still produces a dialog with an
      // empty menu.
      ArrayList<Pair<Integer, String>> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(menuList, 10));

      for(PartnerMenuItem item : menuList) {
         Integer code = item.code;
         String label = context.getString(item.labelResId);
         items.add(new Pair<>(code, label));
      }

      Pair<List<Pair<Integer, String>>, Function1<? super Integer, Unit>> menu = new Pair<>(items, callback);
      // Every parameter other than the title and the menu is passed as null, its default.
      MessageDialog dialog = new MessageDialog(partnerName, null, null, menu, null, null, null, null);
      boolean notShown;
      // A fragment already registered under "partner_menu" blocks a second copy, so calls made
      // while one is registered add nothing.
      if(fragmentManager.findFragmentByTag("partner_menu") == null) {
         notShown = true;
      } else {
         notShown = false;
      }

      if(notShown) {
         dialog.show(fragmentManager, "partner_menu");
      }

   }
}
