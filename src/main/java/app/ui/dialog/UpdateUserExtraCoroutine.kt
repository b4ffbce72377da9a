/*
 * Adds shown_join_present set to true to the locally stored user's extras and sends the merged
 * extras through the repository.
 */
package app.ui.dialog

import app.billing.data.UserRepository
import app.local.prefs.SecureLocalUserPrefs
import app.auth.runSilently
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

suspend fun updateUserExtra(userRepository: Lazy<UserRepository>) {
    // With no stored user, the merge starts from an empty object.
    val extra = SecureLocalUserPrefs.user?.extras ?: JsonObject(emptyMap())
    runSilently {
        userRepository.value.updateUser(
            extras = JsonObject(extra + ("shown_join_present" to JsonPrimitive(true)))
        )
    }
}
