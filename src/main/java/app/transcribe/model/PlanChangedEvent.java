package app.transcribe.model;

import kotlin.jvm.internal.Intrinsics;

public final class PlanChangedEvent {
    public final String title; public final String body;
    /**
     * Both strings pass through Intrinsics.checkNotNullParameter, title first, before being stored.
     */
    public PlanChangedEvent(String title, String body) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        this.title = title;
        this.body = body;
    }
}
