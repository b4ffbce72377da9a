/*
 * Runs storage setup for the app: copies four legacy preference stores into their current
 * counterparts through a LegacyPrefsMigrator built with an AES/CBC/PKCS5Padding cipher, then caps
 * the last-records-updated time in LocalUserPrefs at a fixed value.
 */
package app.auth;

import ai.telvabex.vito.App;

import app.logging.AesCipher;
import app.local.prefs.AppConfig;
import app.local.prefs.LegacyPrefsMigrator;
import app.local.prefs.LocalUserPrefs;
import app.local.prefs.SamplePartnerPrefs;
import app.local.prefs.SecureLocalUserPrefs;
import app.local.prefs.TusUrlStorage;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class StorageSetup extends Lambda implements Function0 {

    public final App app;

    public StorageSetup(App app) {
        super(0);
        this.app = app;
    }

    @Override
    public Object invoke() {
        // Each migrateFrom call names a legacy store and the prefs object that receives it; the
        // four calls run in the order shown.
        LegacyPrefsMigrator migrator = new LegacyPrefsMigrator(app, new AesCipher("AES/CBC/PKCS5Padding", AesCipher.KEY_A));
        migrator.migrateFrom("LocalUser", SecureLocalUserPrefs.INSTANCE);
        migrator.migrateFrom("AppConfig", AppConfig.INSTANCE);
        migrator.migrateFrom("SamplePartner", SamplePartnerPrefs.instance);
        migrator.migrateFrom("TusUrlStorage", TusUrlStorage.instance);
        LocalUserPrefs prefs = LocalUserPrefs.instance;
        // Throws a NullPointerException if the shared instance is not set, before any read.
        Objects.requireNonNull(prefs);
        ReadWriteProperty delegate = LocalUserPrefs.lastRecordsUpdatedAt;
        // The value is read and written through the sixth KProperty entry, which must stay the one
        // matching lastRecordsUpdatedAt.
        KProperty[] properties = LocalUserPrefs.properties;
        // Stored times later than the fixed cutoff are reset to the cutoff.
        if (((Number) delegate.getValue(prefs, properties[5])).longValue() > 1617109393791L) {
            // Example: a stored 1617109393800 becomes 1617109393791, while 1617109393000 is left
            // as it is.
            delegate.setValue(prefs, properties[5], 1617109393791L);
        }
        return Unit.INSTANCE;
    }
}
