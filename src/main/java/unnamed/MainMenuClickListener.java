/*
 * Click handler for the main activity's menu, with the action chosen by kind. Kind 0 closes the
 * drawers, 1 opens settings, 2 opens the profile, 3 goes to the membership screen and 4 to the
 * screen from gotoEldeLinActivity. Kinds 1 to 4 each log a menu event, and any other kind throws
 * on click.
 */
package unnamed;

import ai.telvabex.vito.ui.main.MainActivity;
import ai.telvabex.vito.ui.profile.ProfileActivity;
import ai.telvabex.vito.ui.settings.SettingsActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.auth.AppExtensionsKt;
import app.ui.BaseActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MainMenuClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // The binding must already exist here, since the result of bindingOf is used directly.
            MainActivity.bindingOf((MainActivity) this.target).drawerLayout.closeDrawers();
        } else if (kind == 1) {
            // The activity itself is the Context that builds the intent and starts the new screen.
            Context context = (MainActivity) this.target;
            Intent intent = new Intent(context, SettingsActivity.class);
            // The profile entry uses the same flag; settings logs its event after starting the
            // activity, while the other items log first.
            intent.setFlags(536870912);
            context.startActivity(intent);
            ((MainActivity) this.target).logEvent("menu_setting");
        } else if (kind == 2) {
            ((MainActivity) this.target).logEvent("menu_profile");
            Context context = (MainActivity) this.target;
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.setFlags(536870912);
            context.startActivity(intent);
        } else if (kind == 3) {
            ((MainActivity) this.target).logEvent("menu_plan");
            AppExtensionsKt.gotoMembershipActivity((MainActivity) this.target);
        } else if (kind == 4) {
            ((MainActivity) this.target).logEvent("menu_eldelin");
            AppExtensionsKt.gotoEldeLinActivity((MainActivity) this.target);
        } else {
            throw null;
        }
    }
}
