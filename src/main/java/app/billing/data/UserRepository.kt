/*
 * Mirrors the signed-in user's server state into LocalUser and exposes LiveData derived from it.
 * Calls go through UserRemoteDataSource, and only a successful response is written to LocalUser.
 * Each user update then recomputes the serviced-from date from recordRepo. auth saves the token
 * before it fetches the user. A fetched user with a membership spec id triggers a membership
 * refresh, and so does applying a coupon. remainingBudget combines the stored budget with the used
 * coin that billRequestDao reports.
 */
package app.billing.data

import ai.telvabex.vito.api.model.CouponResponse
import ai.telvabex.vito.api.model.OnlyUserResponse
import ai.telvabex.vito.api.model.RewardHistoryResponse
import ai.telvabex.vito.api.model.UserResponse
import ai.telvabex.vito.data.model.UserMembership

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

import app.auth.AuthParam
import app.auth.AuthType
import app.auth.combineLatest
import app.data.remote.UserRemoteDataSource
import app.local.prefs.AppConfig.INSTANCE as AppSettings
import app.local.prefs.SecureLocalUserPrefs as LocalUser
import app.auth.logFatal
import app.auth.logWarning
import app.logging.AppLogger.INSTANCE as AppLogger
import app.auth.runSilently

import kotlinx.serialization.json.JsonObject

import java.util.Date

class UserRepository constructor(
        val remote: UserRemoteDataSource,
        private val recordRepo: RecordRepository,
        private val billingRepo: BillingRepository,
) {
    /**
     * Seeded from the stored value so observers get a date before the first recompute.
     * distinctUntilChanged drops repeated posts of an equal date.
     */
    private val servicedFromData = MutableLiveData<Date>(LocalUser.servicedFrom)
    val servicedFromLive = servicedFromData.distinctUntilChanged()

    /**
     * Any auth failure is rethrown by getOrThrow before anything is stored. The token is saved
     * before remote.getUser is called. Any auth type other than the three listed goes to the QQ
     * call, where a null openId throws.
     */
    suspend fun auth(param: AuthParam): UserResponse = runCatching {
        when (param.authType) {
            AuthType.FIREBASE -> remote.authFirebase(param.token)
            AuthType.KAKAO -> remote.authKakao(param.token)
            AuthType.WECHAT -> remote.authWechat(param.token)
            else -> remote.authQq(param.token, param.openId!!)
        }
    }.getOrThrow().also {
        LocalUser.authType = param.authType
        LocalUser.token = it.token
    }.let {
        remote.getUser().apply {
            saveUserResponse(this)
            // Membership is refreshed only when the fetched user carries a membership spec id.
            user.membershipSpecId?.let {
                updateUserMembership("UserRepository(auth)")
            }
        }
    }

    val membershipData = MutableLiveData<UserMembership?>(LocalUser.membership)

    /**
     * A cloud info whose totalSize is 0 is mapped to null, so observers see it as absent.
     */
    val cloudInfo = LocalUser.userLiveData.map {
        it?.cloudInfo?.takeIf { cloudInfo -> cloudInfo.totalSize != 0L }
    }

    /**
     * A null user or null usage sum counts as 0. For example, a budget of 100 coins and a usage
     * sum of 130 gives -30, which is clamped to 0.
     */
    val remainingBudget = combineLatest(LocalUser.userLiveData, billingRepo.billRequestDao.observeUsedCoin())
            .map {
                val (user, billRequestUsageSum) = it
                val budgetRemaining = user?.budget?.coin ?: 0
                val remainingBudget = budgetRemaining - (billRequestUsageSum ?: 0)
                return@map if (remainingBudget < 0) 0 else remainingBudget
            }


    /**
     * Sums the amounts of the single history page fetched at offset. An empty page gives 0.
     */
    suspend fun getRewardSum(offset: Int): Int {
        val rewardHistory: RewardHistoryResponse = remote.getRewardHistory(offset)
        return rewardHistory.histories.map{it.amount}.sum()
    }

    /**
     * Unlike getUserInfo, the membership is refreshed here without checking for a membership spec
     * id.
     */
    suspend fun applyCouponCode(code: String): CouponResponse {
        val res = remote.applyCouponCode(code)
        LocalUser.user = res.user
        updateUserMembership("apply coupon")
        return res
    }

    suspend fun applyInviteCode(inviteCode: String, force: Boolean): OnlyUserResponse {
        // On failure the local user is left untouched, and getOrThrow rethrows the original
        // exception to the caller.
        val application = runCatching {
            val user = remote.applyInviteCode(inviteCode, force)
            user
        }

        application.onSuccess {
            LocalUser.user = it.user
            updateServicedFrom()
        }
        return application.getOrThrow()

    }

    suspend fun updateAgreementStatus(agreementId: Int, status: Int) = remote.updateAgreementStatus(agreementId, status)

    suspend fun getUserInfo(trigger: String?): UserResponse {
        val userResponse = remote.getUser()
        saveUserResponse(userResponse)
        userResponse.user.membershipSpecId?.let {
            updateUserMembership("$trigger > UserRepository(getUserInfo)")
        }
        return userResponse
    }

    suspend fun saveUserResponse(userResponse: UserResponse) {
        LocalUser.user = userResponse.user
        LocalUser.agreedTermIds = userResponse.agreedTermIds
        updateServicedFrom()
    }

    suspend fun updateUser(
        inviteCodeUsed: Boolean? = null,
        serviceOrder: Int? = null,
        appTutorialShownCount: Int? = null,
        extras: JsonObject? = null,
    ): OnlyUserResponse {
        // Same pattern as applyInviteCode: local state changes only when the remote update
        // succeeds.
        val result = runCatching {
            remote.updateUser(
                inviteCodeUsed = inviteCodeUsed,
                serviceOrder = serviceOrder,
                appTutorialShownCount = appTutorialShownCount,
                extras = extras,
            )
        }

        result.onSuccess {
            LocalUser.user = it.user
            updateServicedFrom()
        }

        return result.getOrThrow()
    }

    /** [updateServicedFrom], logging why it ran. */
    suspend fun updateServicedFrom(reason: String) {
        AppLogger.d("UserRepository", "updateServicedFrom ($reason)", null)
        updateServicedFrom()
    }

    /**
     * A defaultServiceCall of 0 yields Date(Long.MAX_VALUE). Otherwise the date is the createdAt
     * of that numbered record, or Date(0) when there is no such record. For example, 3 with only
     * two records gives the epoch.
     */
    suspend fun updateServicedFrom() {
        val currentEnv = AppSettings.settings
        val servicedFromCurrent = if (currentEnv.defaultServiceCall == 0) {
            Date(Long.MAX_VALUE)
        } else {
            recordRepo.getNthRecord(currentEnv.defaultServiceCall)?.createdAt ?: Date(0)
        }
        // The stored value and the posted LiveData value are set together, so the persisted and
        // observed dates agree. postValue allows this to run off the main thread.
        LocalUser.servicedFrom = servicedFromCurrent
        servicedFromData.postValue(servicedFromCurrent)
    }

    suspend fun logout() = runSilently {
        remote.logout()
    }

    suspend fun withdraw(withdrawReason: Int) {
        // Without a stored user, no withdraw request is sent.
        val user = LocalUser.user ?: return
        remote.withdraw(user.email, withdrawReason)
    }

    suspend fun registerPushToken(token: String) {
        AppLogger.logWarning("UserRepository", "registerPushToken()")
        // Without a stored auth token, the push token is not sent.
        if (LocalUser.token == null) {
            AppLogger.logWarning("UserRepository", "registerPushToken() return (LocalUser.token == null)")
            return
        }

        runSilently {
            remote.registerPushToken(
                token
            )
        }
    }

    suspend fun updateUserMembership(
        trigger: String
    ) {
        AppLogger.logFatal("UserRepository", "updateUserMembership(), trigger = $trigger")
        runSilently {
            val newMembership = remote.getUserMembership()
            // The previous membership is read before it is overwritten, so its spec id can be
            // compared below.
            val currentMembership = LocalUser.membership
            LocalUser.membership = newMembership

            // 저장된 비밀 구독 상품이 새 멤버십의 구독 상품과 같으면 지운다.
            if (newMembership.inAppItem?.sku == LocalUser.secretSubsItemInfo?.sku) {
                LocalUser.secretSubsItemInfo = null
            }

            // A change to a different non-free spec, including the case where no membership was
            // stored before, removes "membership" from the shown intro scenes so that scene can
            // show again.
            if (currentMembership?.spec?.id != newMembership.spec.id && !newMembership.spec.isFree) {
                AppLogger.logFatal("UserRepository", "plan changed to 유료")
                LocalUser.shownIntroScenes = LocalUser.shownIntroScenes.filter { it != "membership" }
            }

            // Posted: the upload worker refreshes the user off the main thread.
            membershipData.postValue(newMembership)
        }
    }

    companion object
}
