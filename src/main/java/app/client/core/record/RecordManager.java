package app.client.core.record;

import app.billing.data.RecordRepository;
import app.controller.UserController;
import app.logging.AppLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Takes a record repository and a user controller but keeps neither; the companion holds no state.
 */
public final class RecordManager {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public RecordManager(RecordRepository recordRepository, UserController userController) {
    }

    /**
     * The scan's first stage. This version keeps no records of an older format, so there is
     * nothing to convert: the stage only notes which trigger ran it. progress is the stage's
     * suspend progress callback, which Java sees as a plain object.
     */
    public final void migrate(String trigger, Object progress) {
        AppLogger.INSTANCE.d("RecordManager", "migrate (" + trigger + "): nothing to migrate", null);
    }
}
