/*
 * Analytics helpers over the tracker held by TrackerHolder; Fragment.logEvent forwards an event
 * name and optional parameters without using the fragment itself.
 */
@file:JvmMultifileClass
@file:JvmName("AppExtensionsKt")

package app.auth

import android.os.Bundle
import androidx.fragment.app.Fragment
import c.a.a.repository.AnalyticsTracker

/*---------------------------------------------------
 * Analytics
 *--------------------------------------------------*/

fun analyticsTracker(): AnalyticsTracker = TrackerHolder.getTracker()

fun Fragment.logEvent(event: String, params: Bundle? = null) {
    TrackerHolder.getTracker().logEvent(event, params)
}
