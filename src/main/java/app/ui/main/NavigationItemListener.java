/*
 * Handles taps on items in the main activity's navigation drawer menu. The accuracy item only logs
 * an event. The help, invite, notice and coupon items first open their screen and then log an
 * event named for the item. Any other id is reported as not handled.
 */
package app.ui.main;

import ai.telvabex.vito.ui.invite.InviteActivity;
import ai.telvabex.vito.ui.main.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.auth.AppExtensionsKt;
import app.ui.BaseActivity;

import com.google.android.material.navigation.NavigationView;
import com.mingchuangyi.sujibao.R;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning true tells the NavigationView the tap was handled for a matched id; unmatched
        // ids return false.
        switch (menuItem.getItemId()) {
            case R.id.accuracy:
                this.activity.logEvent("menu_accuracy");
                return true;
            case R.id.help:
                AppExtensionsKt.gotoHelpActivity(this.activity);
                // The help entry is logged under the "menu_email" event name, not a help-named
                // one.
                this.activity.logEvent("menu_email");
                return true;
            case R.id.invite_code:
                Context context = this.activity;
                Intent intent = new Intent(context, InviteActivity.class);
                intent.setFlags(536870912);
                context.startActivity(intent);
                this.activity.logEvent("menu_invite");
                return true;
            case R.id.notice:
                AppExtensionsKt.gotoNoticeActivity(this.activity);
                this.activity.logEvent("menu_notice");
                return true;
            case R.id.register_coupon:
                // The coupon screen is opened with both of its string arguments null.
                AppExtensionsKt.gotoCouponActivity(this.activity, (String) null, (String) null);
                this.activity.logEvent("menu_register_coupon");
                return true;
            default:
                return false;
        }
    }
}
