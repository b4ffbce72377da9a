/*
 * Copies every entry of a plain SharedPreferences file into a SecurePreferences store and then
 * empties the old file. Integers, longs and booleans are copied as they are. String and null
 * values are Base64-decoded and decrypted with the legacy AesCipher, and a value that fails to
 * decrypt is written as null. Every value is committed as soon as it is written.
 */
package app.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.logging.AesCipher;

import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/*
 SharePreference 의 이전마이그레이션
 */
public final class LegacyPrefsMigrator {
    public final AesCipher legacyEncryptor;
    public final Context context;

    public LegacyPrefsMigrator(Context context, AesCipher aesCipher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(aesCipher, "legacyEncryptor");

        this.context = context;
        this.legacyEncryptor = aesCipher;
    }

    public final void migrateFrom(String str, SecurePreferences securePreferences) {
        Intrinsics.checkNotNullParameter(str, "oldPrefName");
        Intrinsics.checkNotNullParameter(securePreferences, "newSecurePref");
        // Mode 0 is MODE_PRIVATE. A file that does not exist yet reads as empty, so nothing is
        // copied and only the clear runs.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(str, 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "legacy");
        Map<String, ?> all = sharedPreferences.getAll();
        Intrinsics.checkNotNullExpressionValue(all, "legacy.all");
        // Entries of any other type, such as string sets, match no branch and are not copied, but
        // they are still removed by the final clear.
        for (Map.Entry<String, ?> next : all.entrySet()) {

            String key = next.getKey();
            Object value = next.getValue();

            if (value instanceof Integer) {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                int intValue = ((Number) value).intValue();
                Intrinsics.checkNotNullParameter(key, "key");
                securePreferences.editor.putInt(key, intValue);
                securePreferences.editor.commit();
            } else if (value instanceof Long) {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                securePreferences.putLong(key, ((Number) value).longValue());
            } else if (value == null || value instanceof String) {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                String str3 = (String) value;
                AesCipher aesCipher = this.legacyEncryptor;
                Objects.requireNonNull(aesCipher);
                String decrypted = null;
                if (str3 != null) {
                    try {
                        // Flag 0 is Base64.DEFAULT, and the decrypted bytes are read as UTF-8. Any
                        // decoding or cipher failure leaves decrypted as null.
                        decrypted = new String(aesCipher.decryptCipher.doFinal(Base64.decode(str3, 0)), "UTF-8");
                    } catch (Exception e) {
                        // 복호화할 수 없는 값은 null 로 옮긴다
                    }
                }
                securePreferences.putString(key, decrypted);
            } else if (value instanceof Boolean) {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                securePreferences.putBoolean(key, ((Boolean) value).booleanValue());
            }
        }
        // This runs only after the loop finishes, so an exception from a write leaves the old file
        // untouched. apply() writes to disk asynchronously.
        sharedPreferences.edit().clear().apply();
    }
}
