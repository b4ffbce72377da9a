package app.transcribe.model;

import h0.w.c.Intrinsics;

public final class PlanChangedEvent {
    public final String title; public final String body;
    /**
     * Both strings pass through Intrinsics.e, title first, before being stored.
     */
    public PlanChangedEvent(String title, String body) {
        Intrinsics.e(title, "title");
        Intrinsics.e(body, "body");
        this.title = title;
        this.body = body;
    }
}
