package app.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import ai.telvabex.vito.App;

import app.logging.JsonProvider;

import e0.h.c.a.i0.g1;
import e0.h.c.a.y;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;

import kotlinx.serialization.KSerializer;

/*
 * 저장정보 보안을 위해 SharedPreference 를 래퍼로 감싼 클레스
 */
public class SecurePreferences {

    public final SharedPreferences.Editor editor;
    public final ConcurrentHashMap<String, Object> memoryCache;

    public final h0.c_2 prefsLazy;

    /**
     * Builds the encrypted preferences lazily, but the constructor calls getPrefs() at its end, so
     * the keystore work runs inside the constructor anyway. The key is used as the preferences
     * file name and also names where both keysets are stored.
     */
    public SecurePreferences(String key) {
        h0.w.c.k.e(key, "key");
        prefsLazy = e0.l.c.f.a.L1(new h0.w.b.a() {

            @Override // h0.w.b.a
            public Object e() {
                try {
                    KeyGenParameterSpec keyGenParameterSpec = o.z.a.b.a;
                    h0.w.c.k.d(keyGenParameterSpec, "MasterKeys.AES256_GCM_SPEC");
                    // The master key spec must be AES-256 GCM with encrypt and decrypt purposes
                    // (value 3) and no padding. Any other spec is rejected before a keystore key
                    // is created under its alias.
                    if (keyGenParameterSpec.getKeySize() != 256) {
                        throw new IllegalArgumentException(e0.c.c.a.a.y("invalid key size, want 256 bits got ").append(keyGenParameterSpec.getKeySize()).append(" bits").toString());
                    }
                    if (!Arrays.equals(keyGenParameterSpec.getBlockModes(), new String[]{"GCM"})) {
                        throw new IllegalArgumentException(e0.c.c.a.a.y("invalid block mode, want GCM got ").append(Arrays.toString(keyGenParameterSpec.getBlockModes())).toString());
                    }
                    if (keyGenParameterSpec.getPurposes() != 3) {
                        throw new IllegalArgumentException(e0.c.c.a.a.y("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ").append(keyGenParameterSpec.getPurposes()).toString());
                    }
                    if (!Arrays.equals(keyGenParameterSpec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                        throw new IllegalArgumentException(e0.c.c.a.a.y("invalid padding mode, want NoPadding got ").append(Arrays.toString(keyGenParameterSpec.getEncryptionPaddings())).toString());
                    }
                    // When user authentication is required, the validity duration must be at least
                    // 1 second, because keys that need authentication on every operation cannot be
                    // used here.
                    if (keyGenParameterSpec.isUserAuthenticationRequired() && keyGenParameterSpec.getUserAuthenticationValidityDurationSeconds() < 1) {
                        throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                    }

                    String keystoreAlias = keyGenParameterSpec.getKeystoreAlias();
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // AndroidKeyStore is loaded with null since it takes no stream or password.
                    // The key is generated only when the alias is absent, so later runs reuse the
                    // same key.
                    keyStore.load(null);
                    if (!keyStore.containsAlias(keystoreAlias)) {
                        KeyGenerator keyGenerator =
                                KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init(keyGenParameterSpec);
                        keyGenerator.generateKey();
                    }
                    String mainKeyAlias = keyGenParameterSpec.getKeystoreAlias();
                    h0.w.c.k.d(mainKeyAlias, "MasterKeys.getOrCreate(keyGenParameterSpec)");

                    String fileName = key;
                    String mainKeyAlias2 = mainKeyAlias;
                    Context context_ = App.Companion.getContext();
                    o.z.a.a.b prefKeyEncryptionScheme = o.z.a.a.b.AES256_SIV;
                    o.z.a.a.c_2 aes256_gcm = o.z.a.a.c_2.AES256_GCM;

                    // 아래 설정 클래스들은 값을 읽는 것만으로 정적 초기화(등록)가 실행된다
                    int staticConfig = e0.h.c.a.c0.a.a;
                    g1 registryConfig = e0.h.c.a.d0.b.a;

                    y.h(new e0.h.c.a.d0.a(), true);
                    y.i(new e0.h.c.a.d0.c_2());

                    e0.h.c.a.e0.c_2.a();

                    int staticRegistry = e0.h.c.a.h0.d.a;
                    y.h(new e0.h.c.a.h0.a(), true);
                    y.i(new e0.h.c.a.h0.f());
                    e0.h.c.a.k0.k.a();

                    e0.h.c.a.l0.c_2.a();

                    // The keyset for preference keys uses AES256_SIV, which is deterministic, so
                    // the same key name always encrypts to the same stored name and can be looked
                    // up again.
                    e0.h.c.a.f0.a.a.b keysetManagerBuilder = new e0.h.c.a.f0.a.a.b();
                    keysetManagerBuilder.e = prefKeyEncryptionScheme.c;
                    keysetManagerBuilder.d(context_, "__androidx_security_crypto_encrypted_prefs_key_keyset__", fileName);

                    String stringPlus = "android-keystore://" + mainKeyAlias2;
                    if (!stringPlus.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    keysetManagerBuilder.c = stringPlus;
                    e0.h.c.a.f0.a.a build = keysetManagerBuilder.a();
                    final e0.h.c.a.j keyKeyset;
                    // The keyset handle is read while holding the manager's lock.
                    synchronized (build) {
                        keyKeyset = build.c.b();
                    }

                    // Values use AES256_GCM and are kept in a separate keyset, stored beside the
                    // key keyset in the same file.
                    e0.h.c.a.f0.a.a.b read = new e0.h.c.a.f0.a.a.b();
                    read.e = aes256_gcm.c;

                    read.d(context_, "__androidx_security_crypto_encrypted_prefs_value_keyset__", fileName);

                    String stringPlus2 = "android-keystore://" + mainKeyAlias2;
                    if (!stringPlus2.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    read.c = stringPlus2;
                    e0.h.c.a.f0.a.a valueKeysetManager = read.a();
                    final e0.h.c.a.j valueKeyset;
                    synchronized (valueKeysetManager) {
                        valueKeyset = valueKeysetManager.c.b();
                    }

                    e0.h.c.a.c_2 aead = keyKeyset.b(e0.h.c.a.c_2.class);
                    e0.h.c.a.a primitive =
                            valueKeyset.b(e0.h.c.a.a.class);
                    // The keys primitive and the values primitive are passed in this order to the
                    // encrypted preferences, which wrap the plain preferences file in private mode
                    // (0).
                    o.z.a.a encryptedPrefs = new o.z.a.a(fileName, mainKeyAlias2, context_.getSharedPreferences(fileName, 0), primitive, aead);
                    h0.w.c.k.d(encryptedPrefs, "EncryptedSharedPreferenc\u2026heme.AES256_GCM\n        )");
                    return encryptedPrefs;
                } catch (Throwable thrown) {
                    // Rethrows any failure, including checked keystore exceptions, unchanged from
                    // the lazy initializer.
                    throw sneakyThrow(thrown);
                }
            }
        });

        // Holds only decoded objects written through putObject or read back through getObject.
        // Other put methods do not touch it.
        memoryCache = new ConcurrentHashMap<String, Object>();

        // A single editor is shared by every writer, and each put is followed by a synchronous
        // commit().
        final SharedPreferences.Editor edit = getPrefs().edit();
        h0.w.c.k.d(edit, "sharedPreferences.edit()");
        this.editor = edit;
    }


    /**
     * The onChange argument is ignored, and the remaining trailing parameters are unused.
     */
    public static h0.x.a stringDelegate$default(SecurePreferences securePreferences, String str, String str2, h0.w.b.l lVar, int i, Object obj) {
        h0.w.c.k.e(str, "key");
        // onChange 는 항상 null 로 넘긴다
        return new PreferenceDelegate(securePreferences, str, str2, null);
    }

    public final String getString2(String str, String str2) {
        h0.w.c.k.e(str, "key");

        return getPrefs().getString(str, str2);
    }
    public final long getLong2(String str, long j) {
        h0.w.c.k.e(str, "key");

        return getPrefs().getLong(str, j);
    }


    public final void putString(String str, String str2) {
        h0.w.c.k.e(str, "key");

        this.editor.putString(str, str2);
        this.editor.commit();
    }

    public final <T> void putObject(String str, T t, KSerializer<T> kSerializer) {
        h0.w.c.k.e(str, "key");
        h0.w.c.k.e(kSerializer, "serializer");
        // A null object is stored as its JSON form and is also dropped from the cache, so the next
        // getObject decodes it from storage.
        this.editor.putString(str, JsonProvider.json.c(kSerializer, t));
        this.editor.commit();
        if (t == null) {
            this.memoryCache.remove(str);
        } else {
            ConcurrentHashMap<String, Object> concurrentHashMap = this.memoryCache;
            concurrentHashMap.put(str, t);
        }
    }

    public final void putLong(String str, long j) {
        h0.w.c.k.e(str, "key");

        this.editor.putLong(str, j);
        this.editor.commit();
    }

    public static h0.x.a intDelegate$default(SecurePreferences securePreferences, String str, int i, h0.w.b.l lVar, int i2, Object obj) {
        h0.w.c.k.e(str, "key");
        return new IntPrefDelegate(securePreferences, str, i, null);
    }

    /**
     * Clears the stored entries and then the in-memory cache, so stale objects are never returned
     * after a clear.
     */
    public final void clear() {
        editor.clear();
        editor.commit();
        memoryCache.clear();
    }

    public static h0.x.a longDelegate$default(SecurePreferences securePreferences, String str, long j, h0.w.b.l lVar, int i, Object obj) {
        h0.w.c.k.e(str, "key");
        return new LongPrefDelegate(securePreferences, str, j, null);
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefsLazy.getValue();
    }

    public final void putBoolean(String str, boolean z) {
        h0.w.c.k.e(str, "key");

        this.editor.putBoolean(str, z);
        this.editor.commit();
    }

    public static h0.x.a booleanDelegate$default(SecurePreferences securePreferences, String str, boolean z, h0.w.b.l lVar, int i, Object obj) {
        h0.w.c.k.e(str, "key");
        return new BooleanPrefDelegate(securePreferences, str, z, null);
    }

    /**
     * The cache is checked first. When no stored string exists, or it decodes to null, the given
     * default is returned. A decoding error is not caught here.
     */
    public final <T> T getObject(String str, T t, KSerializer<T> kSerializer) {
        h0.w.c.k.e(str, "key");
        h0.w.c.k.e(kSerializer, "serializer");
        Object obj = this.memoryCache.get(str);
        if (obj != null) {
            return (T) obj;
        }
        String string = getPrefs().getString(str, null);
        if (string != null) {
            z.c.o.a aVar = JsonProvider.json;
            h0.w.c.k.d(string, "it");
            T t2 = (T) aVar.b(kSerializer, string);
            if (t2 != null) {
               t = t2;
            }
        }
        return t;
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
