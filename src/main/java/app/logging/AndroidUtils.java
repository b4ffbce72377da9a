/*
 * Reads this app's own PackageInfo from the PackageManager and derives its version code and name
 * from it. getPackageInfo logs any failure and returns null, which the two getters turn into 0 and
 * null.
 */
package app.logging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import e0.l.b.logging.SphereLog;

/**
 * The app's own version, as the analytics SDK records it on install and update.
 */
public class AndroidUtils {
    /** 0 when the package cannot be read. */
    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0L;
        }
        // From API 28 the long version code is used, which also carries the major part; older
        // releases have only the int versionCode.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : null;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            SphereLog.logException(e);
            return null;
        }
    }
}
