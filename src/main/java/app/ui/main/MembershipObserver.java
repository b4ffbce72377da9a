/*
 * Reflects the user's membership in the navigation drawer each time it changes. It logs the plan
 * name as a warning, sets the membership item's subtitle, and shows the cloud panel only when the
 * membership includes cloud. A null or free membership shows the not-in-use text in place of a
 * plan name.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.UserMembership;
import ai.telvabex.vito.ui.main.MainActivity;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.Intrinsics;

public final class MembershipObserver<T> implements Observer<T> {
    public final MainActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(T t) {
        String str;
        UserMembership userMembership = (UserMembership) t;
        AppLogger appLogger = AppLogger.INSTANCE;
        String str2 = this.activity.tag;
        StringBuilder builder = new StringBuilder("planChanged ");
        // Falls back to an empty string when there is no membership or its name is null, so the
        // log line never contains the text null.
        if (userMembership == null || (str = userMembership.getName(this.activity)) == null) {
            str = "";
        }
        builder.append(str);
        AppExtensionsKt.logWarning(appLogger, str2, builder.toString());
        String planName = (userMembership == null || userMembership.membershipSpec.isFree()) ? this.activity.getString(R.string.not_in_use) : userMembership.getName(this.activity);
        Intrinsics.checkNotNullExpressionValue(planName, "if (membership == null |\u2026                        )");
        TextView textView = MainActivity.navBindingOf(this.activity).moreItemMembership.subTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "navBinding.moreItemMembership.subTitle");
        textView.setText(planName);
        ConstraintLayout constraintLayout = MainActivity.navBindingOf(this.activity).cloudWrap;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "navBinding.cloudWrap");
        // A null membership counts as having no cloud and hides the panel. CloudInfoObserver hides
        // the same panel when cloud info is missing.
        boolean hasCloud = userMembership != null && userMembership.hasCloud();
        ViewUtils.setVisible(constraintLayout, hasCloud, false);
    }

    public MembershipObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
