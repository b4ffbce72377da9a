package app.client.core.record;

import app.billing.data.RecordRepository;
import app.controller.UserController;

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
}
