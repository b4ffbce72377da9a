/*
 * Updates the cloud storage panel in the navigation drawer whenever the user's cloud info changes.
 * It first logs the info. When the info is present and the stored membership includes cloud, it
 * shows the total size, used size and a usage bar; in all other cases it hides the whole panel. A
 * total of -1 gets a fixed label in place of a formatted size, and the bar is hidden.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.UserCloudInfo;
import ai.telvabex.vito.data.model.UserMembership;
import ai.telvabex.vito.ui.main.MainActivity;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;
import app.local.prefs.SecureLocalUserPrefs;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CloudInfoObserver<T> implements Observer<T> {
    public final MainActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(T t) {
        UserCloudInfo userCloudInfo = (UserCloudInfo) t;
        AppLogger appLogger = AppLogger.INSTANCE;
        String str = this.activity.tag;
        StringBuilder builder = new StringBuilder();
        builder.append("cloudinfo ");
        builder.append(userCloudInfo);
        builder.append(' ');
        Long usedSize = null;
        // With null info, both sizes are logged as null rather than failing.
        builder.append(userCloudInfo != null ? Long.valueOf(userCloudInfo.totalSize) : null);
        builder.append(' ');
        if (userCloudInfo != null) {
            usedSize = Long.valueOf(userCloudInfo.usedSize);
        }
        builder.append(usedSize);
        AppExtensionsKt.logDetail(appLogger, str, builder.toString());
        if (userCloudInfo != null) {
            SecureLocalUserPrefs secureLocalUserPrefs = SecureLocalUserPrefs.INSTANCE;
            // Membership is read from secure prefs on each update, not taken from the observed
            // value.
            UserMembership membership2 = secureLocalUserPrefs.getMembership2();
            if (membership2 != null && membership2.hasCloud()) {
                TextView textView = MainActivity.navBindingOf(this.activity).cloudTotalSize;
                Intrinsics.checkNotNullExpressionValue(textView, "navBinding.cloudTotalSize");
                StringBuilder sb = new StringBuilder();
                sb.append(" / ");
                sb.append(userCloudInfo.totalSize == -1 ? "무제한" : AppExtensionsKt.formatFileSize(userCloudInfo.totalSize, false));
                textView.setText(sb.toString());
                TextView textView2 = MainActivity.navBindingOf(this.activity).cloudCurSize;
                Intrinsics.checkNotNullExpressionValue(textView2, "navBinding.cloudCurSize");
                textView2.setText(AppExtensionsKt.formatFileSize(userCloudInfo.usedSize, true));
                ProgressBar progressBar = MainActivity.navBindingOf(this.activity).cloudProgressbar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "navBinding.cloudProgressbar");
                boolean z = userCloudInfo.totalSize != -1;
                ViewUtils.setVisible(progressBar, z, false);
                MainActivity mainActivity = this.activity;
                long j = userCloudInfo.totalSize;
                // Skips setting progress for a total of -1 or 0, which also avoids dividing by
                // zero.
                if (!(j == -1 || j == 0)) {
                    ProgressBar progressBar2 = MainActivity.navBindingOf(mainActivity).cloudProgressbar;
                    Intrinsics.checkNotNullExpressionValue(progressBar2, "navBinding.cloudProgressbar");
                    // Scales used over total to thousandths. For example, 250 of 1000 gives 250
                    // and 3 of 4 gives 750. Multiplying in long before dividing keeps small ratios
                    // from rounding to zero.
                    progressBar2.setProgress((int) ((userCloudInfo.usedSize * 1000) / j));
                    return;
                }
                return;
            }
        }
        // Reached when the info is null, or when the membership is missing or lacks cloud.
        ConstraintLayout constraintLayout = MainActivity.navBindingOf(this.activity).cloudWrap;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "navBinding.cloudWrap");
        ViewUtils.hideView(constraintLayout, false);
    }

    public CloudInfoObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
