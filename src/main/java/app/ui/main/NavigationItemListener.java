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
        // Returning true marks the item handled; unknown ids return false so the view can handle
        // them.
        switch (menuItem.getItemId()) {
            case R.id.accuracy:
                // Accuracy only logs the tap and opens nothing.
                BaseActivity.logEvent$default(this.activity, "menu_accuracy", (Bundle) null, 2, (Object) null);
                return true;
            case R.id.help:
                AppExtensionsKt.gotoHelpActivity(this.activity);
                BaseActivity.logEvent$default(this.activity, "menu_email", (Bundle) null, 2, (Object) null);
                return true;
            case R.id.invite_code:
                Context context = this.activity;
                Intent intent = new Intent(context, InviteActivity.class);
                // The flag value is Intent.FLAG_ACTIVITY_SINGLE_TOP, so an invite screen already
                // on top is reused rather than stacked.
                intent.setFlags(536870912);
                context.startActivity(intent);
                BaseActivity.logEvent$default(this.activity, "menu_invite", (Bundle) null, 2, (Object) null);
                return true;
            case R.id.notice:
                AppExtensionsKt.gotoNoticeActivity(this.activity);
                BaseActivity.logEvent$default(this.activity, "menu_notice", (Bundle) null, 2, (Object) null);
                return true;
            case R.id.register_coupon:
                // The coupon screen opens with both optional arguments null.
                AppExtensionsKt.gotoCouponActivity(this.activity, (String) null, (String) null);
                BaseActivity.logEvent$default(this.activity, "menu_register_coupon", (Bundle) null, 2, (Object) null);
                return true;
            default:
                return false;
        }
    }
}
