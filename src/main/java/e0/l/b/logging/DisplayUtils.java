/*
 * Two static lookups through the context's Resources; both reflect the configuration that is
 * current at the time of the call.
 */
package e0.l.b.logging;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Screen and language of the phone, for the in-app message and image loaders.
 */
public final class DisplayUtils {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/** The first locale of the app's configuration, which follows the phone's language list. */
	public static Locale getLocale(Context context) {
		// Configuration.getLocales needs API level 24. Index 0 is the top entry of the list.
		return context.getResources().getConfiguration().getLocales().get(0);
	}
}
