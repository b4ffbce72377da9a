/*
 * Records a storage format version in a private preference file so that each format change is
 * handled once. The stored version is compared with the current one. When they differ, the change
 * is logged and the current version is written back, and any failure is only logged.
 */
package e0.l.b.storage;

import android.content.Context;
import android.content.SharedPreferences;

import e0.l.b.logging.SphereLog;

/**
 * This class is responsible for handling changes in the preference file
 * format, or version changes
 */
public class StorageUpgrader {

    /**
     * Static synchronization lets only one caller at a time read and rewrite the version.
     */
    public synchronized static void upgradeStorage(Context context) {
        int newVersion = 1030;
        SharedPreferences prefs = context.getSharedPreferences(
                "com.galdetor.core", Context.MODE_PRIVATE);

        try {
            int oldVersion = prefs.getInt("storage.key_current_version", 0);
            if (oldVersion != newVersion) {
                SphereLog.info("PreferenceHelper", "upgradeStorage, old:" + oldVersion + " new:" + newVersion);
                SharedPreferences.Editor editor = prefs.edit();

                // A stored 0 means no version was ever written, so a fresh install skips the
                // upgrade step and only records the version.
                if (oldVersion > 0) {
                    // upgrade
                    while (oldVersion < newVersion) {
                        // nothing to migrate, the step is only logged
                        SphereLog.debug("com.galdetor.core",
                                "onUpgrade, from version:" + oldVersion);
                        // Jumps straight to the target, so the loop body runs once. For example, a
                        // stored 1020 logs 1020 once and stops.
                        oldVersion = newVersion;
                    }
                }

                // This also runs when the stored version is higher than the current one, which
                // overwrites it with 1030.
                editor.putInt("storage.key_current_version", newVersion);
                editor.apply();
            }

        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }
}
