/*
 * Keeps the signed-in user's session, lock settings, membership, popup and upload choices in one
 * SecurePreferences store named "SecureLocalUser", each as a delegated property bound to a fixed
 * key. Most values go through getObject/putObject with a kotlinx serializer, while the two enum
 * settings are stored as constant names and read back with a fallback. Nothing is cached here:
 * every read goes back to the store and every write goes straight to it. The user and
 * upload-policy setters also publish each new value to a LiveData so observers see writes made
 * through them.
 */
package app.local.prefs

import ai.telvabex.vito.api.model.PromotionPopup
import ai.telvabex.vito.data.model.SecretSubsItemInfo
import ai.telvabex.vito.data.model.Token
import ai.telvabex.vito.data.model.User
import ai.telvabex.vito.data.model.UserMembership
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.AuthType
import app.auth.NetworkPolicy
import app.auth.TrackerHolder
import java.util.Date
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.serializer

object SecureLocalUserPrefs : SecurePreferences("SecureLocalUser") {
    /**
     * Reads as null when nothing is stored under "token"; assigning null stores null through the
     * same nullable serializer.
     */
    var token by TokenProperty(this)

    var user by UserProperty(this)

    /**
     * Seeded once with the user stored when the object is first touched, which works only because
     * user is declared above; later values arrive solely through the user setter, so a change
     * written to the store by another path is not seen here.
     */
    val userLiveData: LiveData<User?> = MutableLiveData(user)

    var agreedTermIds by AgreedTermIdsProperty(this)

    var useLock by booleanPrefDelegate("use_lock", false)

    var lockPin by stringNullDelegate("lock_pin", null)

    var useBiometricLock by booleanPrefDelegate("use_bio_lock", false)

    var membership by MembershipProperty(this)

    var secretSubsItemInfo by SecretSubsItemInfoProperty(this)

    var authType by AuthTypeProperty(this)

    /**
     * The key is "visible_from_by_record_limit", not the property name, so renaming the property
     * does not move existing data.
     */
    var servicedFrom by DatePrefDelegate(this, "visible_from_by_record_limit", Date(), null)

    /**
     * Each get deserializes a fresh Set, so adding an id means assigning popupBlocked + id;
     * changing a returned value is never written back.
     */
    var popupBlocked by PopupBlockedProperty(this)

    var storedPromoPopups by StoredPromoPopupsProperty(this)

    /**
     * The lambda reads uploadConfigLiveData only when a value is assigned, by which time the field
     * declared below is set; it uses setValue, so assignments must happen on the main thread.
     */
    var uploadConfig by UploadNetworkProperty(this) {
        (uploadConfigLiveData as MutableLiveData<NetworkPolicy>).value = it
    }

    /**
     * Starts from the stored policy, or ALLOW_CELLULAR when none is stored, read once when the
     * object initializes.
     */
    val uploadConfigLiveData: LiveData<NetworkPolicy> = MutableLiveData(uploadConfig)

    var partnerClickTimes by intPrefDelegate("partnerClickTimes", 0)

    var haveDoneMinorAction by booleanPrefDelegate("have_done_minor_action", false)

    /**
     * 클라우드 자동 백업 여부
     */
    var cloudAutoBackup by booleanPrefDelegate("cloud_auto_backup", false)

    var shownIntroScenes by ShownIntroScenesProperty(this)

    /**
     * Null, the default, means nothing was ever stored, which callers can tell apart from a saved
     * empty set.
     */
    var oneTimeUnlockRecordIds by OneTimeUnlockRecordIdsProperty(this)

    /** Where the tus client keeps each upload's resumable URL, by fingerprint. */
    val tusUrlStorage: TusUrlStorage get() = TusUrlStorage.instance

    // The names Java and older Kotlin callers use for the getters above.
    fun getToken2() = token
    fun getUser2() = user
    val servicedFrom2 get() = servicedFrom
    /**
     * Both the getter and setter go through lockPin, so the two names share the "lock_pin" key.
     */
    var lockPin2
        get() = lockPin
        set(value) { lockPin = value }
    fun getUseLock2() = useLock
    fun getAuthType2() = authType
    fun getMembership2() = membership

    private class TokenProperty(private val prefs: SecurePreferences) : ReadWriteProperty<Any, Token?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Token? =
            prefs.getObject("token", null, serializer<Token?>())

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Token?) {
            prefs.putObject("token", value, serializer<Token?>())
        }
    }

    private class UserProperty(private val prefs: SecurePreferences) : ReadWriteProperty<Any, User?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): User? =
            prefs.getObject("user", null, serializer<User?>())

        override fun setValue(thisRef: Any, property: KProperty<*>, value: User?) {
            prefs.putObject("user", value, serializer<User?>())
            // The user is stored first, then the tracker is flushed, then the value is posted;
            // postValue lets this setter run off the main thread, but observers receive it later
            // and quick successive sets may reach them only as the last value.
            TrackerHolder.getTracker().flush()
            (SecureLocalUserPrefs.userLiveData as MutableLiveData<User?>).postValue(value)
        }
    }

    /**
     * A missing key reads as an empty list rather than null, so "never stored" and "stored empty"
     * look the same to callers.
     */
    private class AgreedTermIdsProperty(private val prefs: SecurePreferences) : ReadWriteProperty<Any, List<Int>> {
        override fun getValue(thisRef: Any, property: KProperty<*>): List<Int> =
            prefs.getObject("agree_term_ids", emptyList(), serializer<List<Int>>())

        override fun setValue(thisRef: Any, property: KProperty<*>, value: List<Int>) {
            prefs.putObject("agree_term_ids", value, serializer<List<Int>>())
        }
    }

    private class MembershipProperty(private val prefs: SecurePreferences) : ReadWriteProperty<Any, UserMembership?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): UserMembership? =
            prefs.getObject("membership", null, serializer<UserMembership?>())

        override fun setValue(thisRef: Any, property: KProperty<*>, value: UserMembership?) {
            prefs.putObject("membership", value, serializer<UserMembership?>())
        }
    }

    private class SecretSubsItemInfoProperty(private val prefs: SecurePreferences) : ReadWriteProperty<Any, SecretSubsItemInfo?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): SecretSubsItemInfo? =
            prefs.getObject("secret_subs_item_info", null, serializer<SecretSubsItemInfo?>())

        override fun setValue(thisRef: Any, property: KProperty<*>, value: SecretSubsItemInfo?) {
            prefs.putObject("secret_subs_item_info", value, serializer<SecretSubsItemInfo?>())
        }
    }

    private class PopupBlockedProperty(private val prefs: SecurePreferences) : ReadWriteProperty<Any, Set<Int>> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Set<Int> =
            prefs.getObject("popup_blocked", emptySet(), serializer<Set<Int>>())

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<Int>) {
            prefs.putObject("popup_blocked", value, serializer<Set<Int>>())
        }
    }

    private class StoredPromoPopupsProperty(private val prefs: SecurePreferences) : ReadWriteProperty<Any, List<PromotionPopup>> {
        override fun getValue(thisRef: Any, property: KProperty<*>): List<PromotionPopup> =
            prefs.getObject("stored_promo_popup", emptyList(), serializer<List<PromotionPopup>>())

        override fun setValue(thisRef: Any, property: KProperty<*>, value: List<PromotionPopup>) {
            prefs.putObject("stored_promo_popup", value, serializer<List<PromotionPopup>>())
        }
    }

    private class ShownIntroScenesProperty(private val prefs: SecurePreferences) : ReadWriteProperty<Any, List<String>> {
        override fun getValue(thisRef: Any, property: KProperty<*>): List<String> =
            prefs.getObject("shown_intro_scene", emptyList(), serializer<List<String>>())

        override fun setValue(thisRef: Any, property: KProperty<*>, value: List<String>) {
            prefs.putObject("shown_intro_scene", value, serializer<List<String>>())
        }
    }

    private class OneTimeUnlockRecordIdsProperty(private val prefs: SecurePreferences) : ReadWriteProperty<Any, Set<Long>?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Set<Long>? =
            prefs.getObject("one_time_unlock_record_ids", null, serializer<Set<Long>?>())

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<Long>?) {
            prefs.putObject("one_time_unlock_record_ids", value, serializer<Set<Long>?>())
        }
    }

    private class AuthTypeProperty(private val prefs: SecurePreferences) : ReadWriteProperty<Any, AuthType> {
        private val key = "auth_type"
        private val default = AuthType.NONE

        // A stored name that no longer matches a constant falls back to the default.
        override fun getValue(thisRef: Any, property: KProperty<*>): AuthType {
            // With no "auth_type" string stored, the elvis gives NONE; with a name that matches no
            // constant, valueOf throws, runCatching turns that into null, and NONE is returned as
            // well.
            return prefs.getString(key, null)?.let { runCatching { AuthType.valueOf(it) }.getOrNull() } ?: default
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: AuthType) {
            // Only the constant's name is stored, so renaming a constant makes values saved under
            // the old name read back as NONE.
            prefs.putString(key, value.name)
        }
    }

    /**
     * With a null onChange the policy is only stored and nothing is notified.
     */
    private class UploadNetworkProperty(
        private val prefs: SecurePreferences,
        private val onChange: ((NetworkPolicy) -> Unit)?,
    ) : ReadWriteProperty<Any, NetworkPolicy> {
        private val key = "upload_network"
        private val default = NetworkPolicy.ALLOW_CELLULAR

        // A stored name that no longer matches a constant falls back to the default.
        override fun getValue(thisRef: Any, property: KProperty<*>): NetworkPolicy {
            return prefs.getString(key, null)?.let { runCatching { NetworkPolicy.valueOf(it) }.getOrNull() } ?: default
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: NetworkPolicy) {
            prefs.putString(key, value.name)
            // Runs after the write, so a listener that reads uploadConfig sees the new value.
            onChange?.invoke(value)
        }
    }
}
