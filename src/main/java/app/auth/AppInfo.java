/*
 * Builds three user-agent strings once, in the static initializer: appAgent from the capitalized
 * app name and a fixed version suffix, deviceAgent from device model, Android release and default
 * locale tag in parentheses, and userAgent joining both with a space.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class AppInfo {

    public static final CompanionHolder Companion = new CompanionHolder(null);

    public static final String appAgent;

    @SuppressLint("ConstantLocale")
    public static final String deviceAgent;

    public static final String userAgent;

    static {
        StringBuilder sb = new StringBuilder();
        sb.append(StringsKt.capitalize("sujibao"));
        sb.append("/2.1.0-558d1909f/41");
        appAgent = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append('(');
        sb2.append(Build.MODEL);
        sb2.append("; Android ");
        sb2.append(Build.VERSION.RELEASE);
        sb2.append("; ");
        sb2.append(Locale.getDefault().toLanguageTag());
        sb2.append(')');
        deviceAgent = sb2.toString();
        // Example: model X1 on Android 11 with locale en-US gives appAgent followed by " (X1;
        // Android 11; en-US)".
        userAgent = appAgent + " " + deviceAgent;
    }

    public static final class CompanionHolder {
        public CompanionHolder(DefaultConstructorMarker marker) {
        }
    }
}
