package app.sdk.core.logging;

import e0.l.b.logging.SphereLog;

/**
 * The analytics and message SDK's logger under the name most of its classes use; every member is
 * SphereLog's, so the level set there applies here too.
 */
public class SdkLog extends SphereLog {
}
