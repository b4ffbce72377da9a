/*
 * Handles deep-link URIs by their path and returns true only for a recognised path whose query
 * parameters are all present. A missing parameter or unknown path returns false without side
 * effects. Applying a coupon runs in the background, while a hidden subscription item is stored in
 * preferences with an expiry time.
 */
package app.ui

import ai.telvabex.vito.data.model.SecretSubsItemInfo
import android.net.Uri
import app.auth.runSilently
import app.billing.data.UserRepository
import app.local.prefs.SecureLocalUserPrefs
import app.logging.DeviceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LinkJobHandler(
    private val userRepo: UserRepository
) {

    fun handleUri(uri: Uri): Boolean {
        val path = uri.path ?: return false
        return when (path) {
            "/job/apply_coupon" -> {
                val code = uri.getQueryParameter("code") ?: return false
                // Runs as fire-and-forget work on the Default dispatcher, so true is returned
                // before the coupon is applied and its outcome never reaches the caller.
                CoroutineScope(Dispatchers.Default).launch {
                    runSilently {
                        userRepo.applyCouponCode(code)
                    }
                }
                true
            }
            "/job/show_hidden_sub_item" -> {
                val skuId = uri.getQueryParameter("sku") ?: return false
                val displayName = uri.getQueryParameter("title") ?: return false
                val ttl = uri.getQueryParameter("ttl") ?: return false
                val ttlInterval = DeviceUtil.parseDurationMillis(ttl)
                SecretSubsItemInfo(
                    skuId,
                    displayName,
                    System.currentTimeMillis() + ttlInterval
                ).let { SecureLocalUserPrefs.secretSubsItemInfo = it }
                true
            }
            else -> false
        }
    }

    companion object
}
