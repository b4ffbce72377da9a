/*
 * Gathers the installed package names at most once per refresh interval and returns them as a JSON
 * array only when the set changed since the last report, otherwise null. The attempt time is
 * stored before collecting, so a failed collection still waits a full interval before retrying.
 * toJsonIfChanged decides whether the set changed by comparing its hashCode with the value saved
 * under "packages_hash". The TreeSet keeps names sorted, so the array lists them in natural string
 * order.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.NavigableSet;
import java.util.TreeSet;

import org.json.JSONArray;

import sdk.analytics.base.logging.AnalyticsLog;
import app.util.CacheStore;

public class InstalledPackages {

    /**
     * Reentrancy guard; it is reset to false when each call finishes.
     */
    public static boolean running = false;

    /**
     * Returns null when reentered, when the interval has not elapsed, when the set is unchanged,
     * or on any error.
     */
    public static JSONArray collectInstalledPackages(Context context) {
        if (running) return null;

        running = true;
        // One timestamp serves both as the stored update time and as the start for the
        // elapsed-time log.
        long t = System.currentTimeMillis();
        JSONArray jsonArray = null;

        try {

            long lastUpdated = context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE).getLong("packages_last_updated", 0L);
            // refresh at most once every 12 hours
            boolean update = (t - lastUpdated) > 43200000L;
            if (update) {

                AnalyticsLog.debug("InstalledPackage", "update installed packages");

                // Saved before collecting, so an exception below still blocks the next attempt for
                // the full interval.
                CacheStore.putLong(context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE), "packages_last_updated", t);

                NavigableSet<String> packages;
                try {
                    TreeSet<String> treeSet = (TreeSet<String>) CacheStore.getInstalledPackages(context, new TreeSet<String>());
                    packages = treeSet.descendingSet().descendingSet();
                } catch (Exception e) {
                    AnalyticsLog.logException(e);
                    packages = null;
                }

                jsonArray = toJsonIfChanged(context, packages);
            }
        } catch (Throwable e) {
            AnalyticsLog.logException(e);
        }
        // Placed after the try/catch, so the guard is released even when collection throws.
        running = false;

        if (AnalyticsLog.isDebugEnabled() && jsonArray != null) {
            long elapsed = System.currentTimeMillis() - t;
            AnalyticsLog.debug("InstalledPackage", String.format("installed packages count:%d, elapsed:%d", jsonArray.length(), elapsed));
        }
        return jsonArray;
    }

    /**
     * Reports the set when no hash is stored yet (first run) or when the stored hash differs. It
     * stores the new hash with apply, which writes asynchronously, and returns the names as a JSON
     * array.
     */
    public static JSONArray toJsonIfChanged(Context context, NavigableSet<String> packages) {

        boolean update = !context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE).contains("packages_hash");
        if (!update) {
            // A Set's hashCode is the sum of its element hashes, so it does not depend on
            // iteration order.
            update = context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE).getInt("packages_hash", 0) != packages.hashCode();
        }
        if (!update) {
            return null;
        }

        int hashCode = packages.hashCode();
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("packages_hash", hashCode);
            editor.apply();
        } catch (Throwable e) {
            AnalyticsLog.logException(e);
        }
        return new JSONArray(packages);
    }
}
