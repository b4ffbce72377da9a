package sdk.analytics.base.logging;

import e0.l.b.logging.SphereLog;

/**
 * SphereLog under the name the analytics event classes use; every member is SphereLog's.
 */
public class AnalyticsLog extends SphereLog {
}
