/*
 * Enum of the sync steps, each holding the string key its progress is reported under. Consumers
 * work with ordinals, so adding, removing or moving a constant shifts the position of every later
 * step.
 */
package app.core.shared.sync.work.model;

/**
 * The named steps of a scan-and-sync run, by the keys the progress callbacks are named with
 * (ProgressState.steps). The main screen groups them by ordinal: contacts, files, partners,
 * records.
 */
public enum SyncStep {
    CONTACT_SYNC("contact_sync"),
    MIGRATION("migration"),
    FILE_SCAN("file_scan"),
    PARTNER_EXTRACT("partner_extract"),
    PARTNER_NEW("partner_new"),
    PARTNER_SYNC("partner_sync"),
    PARTNER_UPDATE("partner_update"),
    RECORD_FILL("record_fill"),
    RECORD_NEW("record_new"),
    RECORD_SYNC("record_sync"),
    RECORD_UPDATE("record_update"),
    RECORD_EXTRA_UPDATE("record_extra_update");

    public final String key;

    SyncStep(String key) {
        this.key = key;
    }
}
