/*
 * Stateless singleton created once when the class loads and reached through INSTANCE.
 */
package app.util;

import android.annotation.SuppressLint;

@SuppressLint({"RestrictedApi"})
public final class SchedulerWorkaround {
    public static final SchedulerWorkaround INSTANCE;

    static {
        SchedulerWorkaround instance = new SchedulerWorkaround();
        INSTANCE = instance;
    }
}
