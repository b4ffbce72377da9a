/*
 * Routes all output to Android's Log through one static level. Level 0 silences everything, 1
 * allows fatal and verbose, 2 adds error and warn, 3 adds info and 4 adds debug. Each method
 * checks its threshold before writing. The tag gets the "SPHERE-" prefix, except at level 1, where
 * fatal and verbose use the bare "SPHERE" tag.
 */
package e0.l.b.logging;

import android.util.Log;

/**
 * Simple wrapper for logging purpose. Helps to control the log level from a
 * single point.
 */
public class SphereLog {

	public static int level = 0;

	public static void setLevel(int level) {
		// Zero always resets the level, and any other value can only raise it. For example, at
		// level 3 setLevel(2) keeps 3, while setLevel(4) gives 4.
		SphereLog.level = level == 0 ? level : Math.max(level, SphereLog.level);
	}

	public static void verbose(String tag, String msg) {
		if (SphereLog.isFatalEnabled()) {
			Log.v(level == 1 ? "SPHERE" : "SPHERE-" + tag, msg);
		}
	}

	public static boolean isVerboseEnabled() {
		// verbose() prints from the fatal level on, so this answers what it does.
		return SphereLog.isFatalEnabled();
	}

	public static boolean isFatalEnabled() {
		return (level >= 1);
	}

	public static void fatal(String tag, String msg) {
		if (SphereLog.isFatalEnabled() && msg != null) {
			Log.e(level == 1 ? "SPHERE" : "SPHERE-" + tag, msg);
		}
	}

	public static boolean isErrorEnabled() {
		return (level >= 2);
	}

	public static void error(String tag, String msg) {
		if (SphereLog.isErrorEnabled() && msg != null) {
			Log.e("SPHERE-" + tag, msg);
		}
	}

	public static boolean isInfoEnabled() {
		return (level >= 3);
	}

	public static void info(String tag, String msg) {
		if (SphereLog.isInfoEnabled()) {
			Log.i("SPHERE-" + tag, msg);
		}
	}

	public static boolean isDebugEnabled() {
		return (level >= 4);
	}

	public static void debug(String tag, String msg) {
		if (SphereLog.isDebugEnabled()) {
			Log.d("SPHERE-" + tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (SphereLog.isErrorEnabled()) {
			Log.w("SPHERE-" + tag, msg);
		}
	}

	/**
	 * From level 2 on, writes the throwable's message under the tag "Exception" when it has one,
	 * then prints the stack trace. Anything thrown while doing so is reported through error().
	 */
	public static void logException(Throwable t) {
    	try {
			if (SphereLog.isErrorEnabled()) {
                if (t.getMessage() != null) {
                    Log.e("Exception", t.getMessage());
                }
				t.printStackTrace();
			}
		} catch (Exception e) {
			SphereLog.error(SphereLog.class.getSimpleName(), "printStackTrace error");
		}
    }
}
