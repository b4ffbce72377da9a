package app.sdk.base.logging;

import e0.l.b.logging.SphereLog;

/**
 * SphereLog under the name the in-app message trigger classes use; every member is SphereLog's.
 */
public class Logger extends SphereLog {
}
