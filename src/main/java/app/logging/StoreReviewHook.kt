/*
 * Implements ActivityHook by logging the activity's local class name at info level and returning.
 * reviewHookModule binds a single instance of it as the Koin ActivityHook singleton.
 */
package app.logging

import android.app.Activity
import android.util.Log
import org.koin.dsl.module

/**
 * Stand-in for the app store's review prompt, which PartnerActivity asks for through [ActivityHook]
 * when a transcript is rated GOOD. No store service exists on this host, so the prompt is only
 * logged and the screen goes on.
 */
class StoreReviewHook : ActivityHook {
    override suspend fun run(activity: Activity) {
        Log.i("StoreReviewHook", "review prompt for ${activity.localClassName}")
    }
}

val reviewHookModule = module { single<ActivityHook> { StoreReviewHook() } }
