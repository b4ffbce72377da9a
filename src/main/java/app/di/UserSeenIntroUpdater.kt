/*
 * Adds a shown_v2_migrate_welcome flag set to true to the locally saved user's extras and sends
 * the merged extras to the lazily resolved UserRepository inside runSilently.
 */
package app.di

import app.billing.data.UserRepository
import app.local.prefs.SecureLocalUserPrefs
import app.auth.runSilently
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class UserSeenIntroUpdater(
    private val settingsLazy: Lazy<UserRepository>
) {

    /**
     * 更新用户已看过引导页
     */
    suspend fun updateUserSeenIntro() {
        val user = SecureLocalUserPrefs.getUser2()
        // With no saved user, the update still goes out, carrying only the new flag.
        val extras = user?.extras ?: JsonObject(emptyMap())

        runSilently {
            settingsLazy.value.updateUser(
                extras = JsonObject(extras.toMutableMap() + ("shown_v2_migrate_welcome" to JsonPrimitive(true)))
            )
        }
    }
}
