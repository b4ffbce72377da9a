/*
 * Keeps per-type sample partner data in the encrypted file "SecureSamplePartner". Keys are built
 * from the type's key: "sample_partner_<key>" holds the partner as JSON, and
 * "sample_partner_<key>_do_not_show_until" holds the epoch millis at which its snooze ends.
 */
package app.local.prefs;

import ai.telvabex.vito.data.model.SamplePartner;

import app.logging.JsonProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;

/*
SamplePartner 데이터를 로컬에 저장하게 SecurePreferences 를 한번 감싼다
 */
public final class SamplePartnerPrefs extends SecurePreferences {
    public final static SamplePartnerPrefs instance = new SamplePartnerPrefs();

    public SamplePartnerPrefs() {
        super("SecureSamplePartner");
    }


    public final boolean isSnoozeExpired(SamplePartner.Type type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // A missing snooze time reads as 0, so the type counts as expired. The comparison is
        // strict, so at exactly the stored millis the type is still snoozed.
        return System.currentTimeMillis() > getLong("sample_partner_" + type.key + "_do_not_show_until", 0L);
    }

    // The names the sample partner coroutines use: a type is available again once its snooze ends.
    public final boolean isSampleAvailable(SamplePartner.Type type) {
        return isSnoozeExpired(type);
    }

    public final SamplePartner getSamplePartner(SamplePartner.Type type) {
        return getPartner(type);
    }

    public final SamplePartner getPartner(SamplePartner.Type type) {
        Intrinsics.checkNotNullParameter(type, "type");
        String string = getString("sample_partner_" + type.key, null);
        if (string != null) {
            Json aVar = JsonProvider.json;
            // The nullable serializer lets stored JSON null decode to null. Malformed JSON throws
            // out of this call.
            return (SamplePartner) aVar.decodeFromString(SerializersKt.serializer(aVar.getSerializersModule(), Reflection.nullableTypeOf(SamplePartner.class)), string);
        }
        // Returns null when nothing was ever stored for this type.
        return null;
    }
}
