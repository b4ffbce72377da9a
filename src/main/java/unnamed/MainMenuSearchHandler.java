/*
 * View callback for the main activity's list actions. Kind 0 logs list_search and starts
 * SearchActivity, and kind 1 logs list_menu and opens the drawer. The clicked view is not read,
 * and any other kind throws.
 */
package unnamed;

import ai.telvabex.vito.ui.main.MainActivity;
import ai.telvabex.vito.ui.search.SearchActivity;

import android.content.Intent;
import android.view.View;

import app.ui.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainMenuSearchHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final Object target;

    public MainMenuSearchHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view) {
        int kind = this.kind;
        if (kind == 0) {
            ((MainActivity) this.target).logEvent("list_search");
            ((MainActivity) this.target).startActivity(new Intent((MainActivity) this.target, SearchActivity.class));
            return Unit.INSTANCE;
        } else if (kind == 1) {
            ((MainActivity) this.target).logEvent("list_menu");
            // openDrawer takes a gravity value and opens the drawer placed on that edge; the
            // activity's binding must already exist, since it is used directly.
            MainActivity.bindingOf((MainActivity) this.target).drawerLayout.openDrawer(8388613);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
