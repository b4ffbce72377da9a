/*
 * Wraps one non-null AppLifecycleState in an immutable holder; the constructor rejects null with
 * an exception.
 */
package app.transcribe.model;

import app.auth.AppLifecycleState;
import kotlin.jvm.internal.Intrinsics;

public final class AppStatusHolder {
    public final AppLifecycleState appStatus;

    public AppStatusHolder(AppLifecycleState appStatus) {
        Intrinsics.checkNotNullParameter(appStatus, "appStatus");
        this.appStatus = appStatus;
    }
}
