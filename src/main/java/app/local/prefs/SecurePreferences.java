/*
 * Wraps an encrypted SharedPreferences file whose name each subclass passes to the constructor.
 * The encrypted file is built lazily, but the constructor calls edit() at once, which forces it
 * during construction, so the app context must be ready by then. Every write goes through one
 * shared editor and commits synchronously. Objects are stored as JSON and kept in a memory cache
 * that getObject checks first. The static and member factories build the typed delegates that
 * subclasses keep in their static fields.
 */
package app.local.prefs;

import android.content.SharedPreferences;

import ai.telvabex.vito.App;

import app.logging.JsonProvider;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.KSerializer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.properties.ReadWriteProperty;

/*
 * 저장정보 보안을 위해 SharedPreference 를 래퍼로 감싼 클레스
 */
public class SecurePreferences {

    /**
     * The single editor is reused for every write. Each put is followed by commit(), so a later
     * read through getPrefs() sees the value.
     */
    public final SharedPreferences.Editor editor;
    /**
     * Entries are added only by putObject and removed by putObject with null, by remove and by
     * clear.
     */
    public final ConcurrentHashMap<String, Object> memoryCache;

    public final Lazy prefsLazy;

    public SecurePreferences(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Kotlin's lazy() is synchronized by default, so the encrypted file is created once even
        // if several threads reach it.
        prefsLazy = LazyKt.lazy(new Function0() {

            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                try {
                    // Only an AES-256 GCM master key is accepted; it is created under its alias
                    // when missing, so later runs reuse the same key.
                    String mainKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
                    // Preference keys use AES256_SIV, which is deterministic, so the same key name
                    // always encrypts to the same stored name and can be looked up again. Values
                    // use AES256_GCM; both keysets are stored in the file named by the key.
                    return EncryptedSharedPreferences.create(key, mainKeyAlias, App.Companion.getContext(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                } catch (Throwable thrown) {
                    // Failures while creating the key or the file escape unwrapped from the lazy
                    // value.
                    throw sneakyThrow(thrown);
                }
            }
        });

        memoryCache = new ConcurrentHashMap<String, Object>();

        // Calling getPrefs() here triggers the lazy creation above.
        final SharedPreferences.Editor edit = getPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(edit, "sharedPreferences.edit()");
        this.editor = edit;
    }


    /**
     * The last two arguments are never read.
     */
    public static ReadWriteProperty stringDelegate$default(SecurePreferences securePreferences, String str, String str2, Function1 lVar, int i, Object obj) {
        Intrinsics.checkNotNullParameter(str, "key");
        // onChange 는 항상 null 로 넘긴다
        return new PreferenceDelegate(securePreferences, str, str2, null);
    }

    public final String getString(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");

        // Returns the given default when the key is missing.
        return getPrefs().getString(str, str2);
    }
    public final long getLong(String str, long j) {
        Intrinsics.checkNotNullParameter(str, "key");

        return getPrefs().getLong(str, j);
    }


    /**
     * Member forms of the factories, bound to this store instead of a passed-in one.
     */
    public final ReadWriteProperty<Object, Boolean> booleanPrefDelegate(String key, boolean defaultValue) {
        return new BooleanPrefDelegate(this, key, defaultValue, null);
    }

    public final ReadWriteProperty<Object, String> stringNullDelegate(String key, String defaultValue) {
        return new PreferenceDelegate(this, key, defaultValue, null);
    }

    public final ReadWriteProperty<Object, Integer> intPrefDelegate(String key, int defaultValue) {
        return new IntPrefDelegate(this, key, defaultValue, null);
    }

    public final void putString(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");

        this.editor.putString(str, str2);
        this.editor.commit();
    }

    public final <T> void putObject(String str, T t, KSerializer<T> kSerializer) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(kSerializer, "serializer");
        // A null object is encoded by the serializer, usually as the JSON text null, and is still
        // written.
        this.editor.putString(str, JsonProvider.json.encodeToString(kSerializer, t));
        this.editor.commit();
        // ConcurrentHashMap rejects null values, so a null object removes the cache entry instead
        // of storing it.
        if (t == null) {
            this.memoryCache.remove(str);
        } else {
            ConcurrentHashMap<String, Object> concurrentHashMap = this.memoryCache;
            concurrentHashMap.put(str, t);
        }
    }

    public final void remove(String key) {
        this.editor.remove(key);
        this.editor.commit();
        // ConcurrentHashMap rejects a null key, so the cache is touched only for non-null keys.
        if (key != null) {
            this.memoryCache.remove(key);
        }
    }

    public final void putLong(String str, long j) {
        Intrinsics.checkNotNullParameter(str, "key");

        this.editor.putLong(str, j);
        this.editor.commit();
    }

    public static ReadWriteProperty intDelegate$default(SecurePreferences securePreferences, String str, int i, Function1 lVar, int i2, Object obj) {
        Intrinsics.checkNotNullParameter(str, "key");
        return new IntPrefDelegate(securePreferences, str, i, null);
    }

    /**
     * Empties the whole file, not only this subclass's delegated keys, and then drops every cached
     * object.
     */
    public final void clear() {
        editor.clear();
        editor.commit();
        memoryCache.clear();
    }

    public static ReadWriteProperty longDelegate$default(SecurePreferences securePreferences, String str, long j, Function1 lVar, int i, Object obj) {
        Intrinsics.checkNotNullParameter(str, "key");
        return new LongPrefDelegate(securePreferences, str, j, null);
    }

    public final SharedPreferences getPrefs() {
        // The first call creates the encrypted file and its keysets.
        return (SharedPreferences) this.prefsLazy.getValue();
    }

    public final void putBoolean(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "key");

        this.editor.putBoolean(str, z);
        this.editor.commit();
    }

    public static ReadWriteProperty booleanDelegate$default(SecurePreferences securePreferences, String str, boolean z, Function1 lVar, int i, Object obj) {
        Intrinsics.checkNotNullParameter(str, "key");
        return new BooleanPrefDelegate(securePreferences, str, z, null);
    }

    public final <T> T getObject(String str, T t, KSerializer<T> kSerializer) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(kSerializer, "serializer");
        Object obj = this.memoryCache.get(str);
        // A cache hit skips decoding completely. The cast is unchecked, so a cached object of
        // another type fails only where the caller uses it.
        if (obj != null) {
            return (T) obj;
        }
        String string = getPrefs().getString(str, null);
        if (string != null) {
            Json aVar = JsonProvider.json;
            Intrinsics.checkNotNullExpressionValue(string, "it");
            // Malformed JSON throws here instead of falling back to the default.
            T t2 = (T) aVar.decodeFromString(kSerializer, string);
            // Stored JSON null decodes to null and falls back to the default. For example, after
            // putObject(k, null, s), getObject(k, d, s) returns d.
            if (t2 != null) {
               t = t2;
            }
        }
        return t;
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes the cast, so the original throwable is rethrown as it is.
        throw (T) thrown;
    }
}
