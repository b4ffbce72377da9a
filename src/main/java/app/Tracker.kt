/*
 * Gives Java callers a static accessor for whatever tracker TrackerHolder currently returns.
 */
package app

import app.auth.TrackerHolder
import c.a.a.repository.AnalyticsTracker

/** The app's analytics tracker under the name PartnerActivity uses: TrackerHolder's AnalyticsTracker. */
object Tracker {
    @JvmStatic
    fun getInstance(): AnalyticsTracker = TrackerHolder.getTracker()
}
