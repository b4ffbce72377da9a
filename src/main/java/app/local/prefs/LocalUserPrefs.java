/*
 * Holds the local user's sync state in the encrypted file "SecureLocalUser" and exposes each value
 * as a delegated property. The static block first fills the properties array with one property
 * reference per value. It then creates one delegate per storage key on the shared instance. Each
 * getter or setter passes its own slot of that array to its delegate, so the slot order must
 * match. Defaults tell unset values apart: Long.MAX_VALUE for the scan start, 0 for timestamps,
 * false for flags and null for strings. The block also parses a fixed date into
 * migrationCutoffMillis.
 */
package app.local.prefs;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.text.SimpleDateFormat;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

/*
로컬에 저장되야 하는 동기화 관련 데이터들은 이 클레스에
 */
public final class LocalUserPrefs extends SecurePreferences {

    /**
     * Static fields start in source order, so this constructor runs before the static block
     * creates any delegate. The constructor must therefore not read or write a property.
     */
    public final static LocalUserPrefs instance = new LocalUserPrefs();

    public static final ReadWriteProperty didInitialSync;
    public static final ReadWriteProperty scanDoneFrom;
    public static final ReadWriteProperty scanDoneTo;
    public static final ReadWriteProperty lastScanErrorCode;
    public static final ReadWriteProperty lastTranscriptsToken;
    public static final ReadWriteProperty lastRecordsUpdatedAt;
    public static final ReadWriteProperty lastRecordExtrasUpdatedAt;
    public static final ReadWriteProperty lastCloudsUpdatedAt;
    public static final ReadWriteProperty lastPartnersUpdatedAt;
    public static final ReadWriteProperty lastPartnerInfoUpdatedAt;
    public static final ReadWriteProperty didRecordMigration;
    public static final ReadWriteProperty didTPhoneMigration;

    /**
     * The slot order is the order of the references built in the static block, for example 0
     * didInitialSync, 1 scanDoneFrom, 8 lastPartnersUpdatedAt and 10 didRecordMigration.
     */
    public static final KProperty[] properties;

    /**
     * Epoch millis of the parsed cutoff date at midnight in the device's default time zone, so the
     * value changes with the zone.
     */
    public static final long migrationCutoffMillis;


    public LocalUserPrefs() {
        super("SecureLocalUser");
    }

    /**
     * Any stored value, 0 included, counts as set. Only the default Long.MAX_VALUE counts as
     * unset, so storing Long.MAX_VALUE also reads as unset.
     */
    public final boolean hasScanDoneFrom() {
        return getScanDoneFrom2() != Long.MAX_VALUE;
    }

    /**
     * Kept separate from hasScanDoneFrom because 0 is a stored value, not the unset marker.
     */
    public final boolean isScanDoneFromZero() {
        return getScanDoneFrom2() == 0L;
    }

    public final boolean getDidInitialSync2() {
        // The delegate returns a boxed Boolean, which is unboxed here.
        return (Boolean) didInitialSync.getValue(this, properties[0]);
    }

    public final void setDidInitialSync2(boolean value) {
        didInitialSync.setValue(this, properties[0], value);
    }

    public final boolean getDidRecordMigration2() {
        // Slot 10 is the didRecordMigration reference.
        return (Boolean) didRecordMigration.getValue(this, properties[10]);
    }

    public final void setDidRecordMigration2(boolean value) {
        didRecordMigration.setValue(this, properties[10], value);
    }


    public final long getScanDoneFrom2() {
        // The value arrives as a boxed Number and is narrowed with longValue().
        return ((Number) scanDoneFrom.getValue(this, properties[1])).longValue();
    }

    public final long getScanDoneTo2() {
        return ((Number) scanDoneTo.getValue(this, properties[2])).longValue();
    }

    /**
     * The plain accessor pairs return the same value as the getters with the 2 suffix.
     */
    public final long getScanDoneFrom() {
        return getScanDoneFrom2();
    }

    public final void setScanDoneFrom(long value) {
        // The value is boxed before it reaches the delegate, which stores it under
        // "last_scan_from".
        scanDoneFrom.setValue(this, properties[1], Long.valueOf(value));
    }

    public final long getScanDoneTo() {
        return getScanDoneTo2();
    }

    public final void setScanDoneTo(long value) {
        scanDoneTo.setValue(this, properties[2], Long.valueOf(value));
    }

    public final String getLastScanErrorCode() {
        // Returns null until a code is stored, because the delegate's default is null.
        return (String) lastScanErrorCode.getValue(this, properties[3]);
    }

    public final void setLastScanErrorCode(String value) {
        lastScanErrorCode.setValue(this, properties[3], value);
    }

    public final long getLastPartnersUpdatedAt() {
        // Slot 8 belongs to lastPartnersUpdatedAt. Slot 7 sits between it and the record extras
        // slot.
        return ((Number) lastPartnersUpdatedAt.getValue(this, properties[8])).longValue();
    }

    public final void setLastPartnersUpdatedAt(long value) {
        lastPartnersUpdatedAt.setValue(this, properties[8], value);
    }

    public final String getLastTranscriptsToken() {
        // Returns null until a token is stored.
        return (String) lastTranscriptsToken.getValue(this, properties[4]);
    }

    public final void setLastTranscriptsToken(String value) {
        lastTranscriptsToken.setValue(this, properties[4], value);
    }

    public final long getLastRecordsUpdatedAt() {
        // Returns 0 until a timestamp is stored, so 0 means never updated.
        return ((Number) lastRecordsUpdatedAt.getValue(this, properties[5])).longValue();
    }

    public final void setLastRecordsUpdatedAt(long value) {
        lastRecordsUpdatedAt.setValue(this, properties[5], value);
    }

    public final long getLastRecordExtrasUpdatedAt() {
        return ((Number) lastRecordExtrasUpdatedAt.getValue(this, properties[6])).longValue();
    }

    public final void setLastRecordExtrasUpdatedAt(long value) {
        lastRecordExtrasUpdatedAt.setValue(this, properties[6], value);
    }

    public final long getLastPartnerInfoUpdatedAt() {
        // Slot 9 is the lastPartnerInfoUpdatedAt reference.
        return ((Number) lastPartnerInfoUpdatedAt.getValue(this, properties[9])).longValue();
    }

    public final void setLastPartnerInfoUpdatedAt(long value) {
        lastPartnerInfoUpdatedAt.setValue(this, properties[9], value);
    }



    static {
        try {
            // The array has 12 slots, one for each delegate field, in the same order as the
            // fields.
            final KProperty[] i = new KProperty[12];
            // The third argument is the getter's JVM descriptor: Z is boolean, J is long and
            // Ljava/lang/String; is String.
            MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "didInitialSync", "getDidInitialSync()Z", 0);
            i[0] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "scanDoneFrom", "getScanDoneFrom()J", 0);
            i[1] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "scanDoneTo", "getScanDoneTo()J", 0);
            i[2] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "lastScanErrorCode", "getLastScanErrorCode()Ljava/lang/String;", 0);
            i[3] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "lastTranscriptsToken", "getLastTranscriptsToken()Ljava/lang/String;", 0);
            i[4] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "lastRecordsUpdatedAt", "getLastRecordsUpdatedAt()J", 0);
            i[5] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "lastRecordExtrasUpdatedAt", "getLastRecordExtrasUpdatedAt()J", 0);
            i[6] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "lastCloudsUpdatedAt", "getLastCloudsUpdatedAt()J", 0);
            i[7] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "lastPartnersUpdatedAt", "getLastPartnersUpdatedAt()J", 0);
            i[8] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "lastPartnerInfoUpdatedAt", "getLastPartnerInfoUpdatedAt()J", 0);
            i[9] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "didRecordMigration", "getDidRecordMigration()Z", 0);
            i[10] = Reflection.mutableProperty1(property);
            property = new MutablePropertyReference1Impl(LocalUserPrefs.class, "didTPhoneMigration", "getDidTPhoneMigration()Z", 0);
            i[11] = Reflection.mutableProperty1(property);

            // The array is assigned before any delegate is created, so it is complete by the time
            // any accessor can index it.
            properties = i;

            /*
            아래 default value들(파라메터3) 0 || Long.MAX_VALUE 는 비어있는지 아닌지 구별할때 쓰이는 값임
             */

            didInitialSync = SecurePreferences.booleanDelegate$default(instance, "did_first_server_sync", false, null, 4, null);
            // The helper ignores its last three arguments and always builds a delegate with no
            // change callback.
            scanDoneFrom = SecurePreferences.longDelegate$default(instance, "last_scan_from", Long.MAX_VALUE, null, 4, null);
            scanDoneTo = SecurePreferences.longDelegate$default(instance, "last_scan_at", 0L, null, 4, null);
            lastScanErrorCode = SecurePreferences.stringDelegate$default(instance, "last_scan_error_code", null, null, 4, null);
            lastTranscriptsToken = SecurePreferences.stringDelegate$default(instance, "last_transcripts_token", null, null, 4, null);
            lastRecordsUpdatedAt = SecurePreferences.longDelegate$default(instance, "last_records_updated_at", 0L, null, 4, null);
            lastRecordExtrasUpdatedAt = SecurePreferences.longDelegate$default(instance, "last_record_extras_updated_at", 0L, null, 4, null);
            lastCloudsUpdatedAt = SecurePreferences.longDelegate$default(instance, "last_clouds_updated_at", 0L, null, 4, null);
            lastPartnersUpdatedAt = SecurePreferences.longDelegate$default(instance, "last_partners_updated_at", 0L, null, 4, null);
            lastPartnerInfoUpdatedAt = SecurePreferences.longDelegate$default(instance, "last_partner_info_updated_at", 0L, null, 4, null);
            didRecordMigration = SecurePreferences.booleanDelegate$default(instance, "did_record_migration", false, null, 4, null);
            didTPhoneMigration = SecurePreferences.booleanDelegate$default(instance, "did_tphone_migration", false, null, 4, null);

            // SimpleDateFormat uses the default locale and time zone. parse declares a checked
            // ParseException, which is why the whole block sits in a try.
            Date parse = new SimpleDateFormat("yyyy-MM-dd").parse("2020-10-10");
            Intrinsics.checkNotNullExpressionValue(parse, "SimpleDateFormat(\"yyyy-MM-dd\").parse(\"2020-10-10\")");
            migrationCutoffMillis = parse.getTime();
        } catch (Throwable thrown) {
            // Any failure is rethrown unwrapped. The class then fails to initialize, and its first
            // use throws ExceptionInInitializerError.
            throw sneakyThrow(thrown);
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is rethrown without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
