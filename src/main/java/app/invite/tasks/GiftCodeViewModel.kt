/*
 * Holds the state behind the invite and gift code screen: a reward count loaded once at creation,
 * the user's own invite code, and the flow that redeems an entered code. applyCode first tries the
 * text as an invite code; only if that fails does it check the subscription state and try the text
 * as a coupon. Each outcome is reported through one-shot Event LiveData, and applying marks the
 * attempt for the UI.
 */
package app.invite.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.setEvent
import app.billing.data.UserRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import c.a.a.repository.AppRepository
import app.ui.Event
import app.visible.model.SubscriptionStatus
import java.util.Locale
import kotlinx.coroutines.launch

class GiftCodeViewModel(
    private val userRepo: UserRepository,
    val appDelegate: AppRepository
) : ViewModel() {

    val currentUser = MutableLiveData(SecureLocalUserPrefs.user)
    val settings = MutableLiveData(AppConfig.INSTANCE.settings)
    val rewardCount = MutableLiveData(0)
    /**
     * Falls back to a fixed code when there is no stored user or the user has no invite code.
     */
    val inviteCode = MutableLiveData(currentUser.value?.inviteCode ?: "HAWA2GO")
    private val inputCode = MutableLiveData<String?>(null)
    enum class ApplyMode { SKIP, DISABLE_APPLY, APPLY }
    private val applyMode = MutableLiveData(ApplyMode.SKIP)
    val state = MutableLiveData<SubscriptionStatus>()
    val loading = MutableLiveData(true)
    val applying = MutableLiveData(false)
    val canApply = MutableLiveData(false)
    val applyDoneEvent = MutableLiveData<Event<Unit>>()
    val appliedCodeEvent = MutableLiveData<Event<String>>()
    val errorEvent = MutableLiveData<Event<Throwable>>()

    init {
        viewModelScope.launch {
            try {
                rewardCount.value = userRepo.getRewardSum(3)
            } catch (e: Throwable) {
                // failures are ignored; the count keeps its current value
            }
        }
    }

    fun applyCode(code: String) {
        viewModelScope.launch {
            // Blank input returns before applying is set, so no progress state or event is
            // emitted.
            if (code.isBlank()) return@launch
            applying.value = true
            runCatching {
                // Invite codes are sent upper-cased with the device locale, but the coupon path
                // below sends the code exactly as typed.
                userRepo.applyInviteCode(code.uppercase(Locale.getDefault()), force = false)
                applyDoneEvent.setEvent(Unit)
            }.recoverCatching {
                // applying as an invite code failed: try the code as a coupon
                state.value = appDelegate.fetchHomeData()
                // An on-hold or paused subscription stops the coupon attempt, and the
                // PausedStateException reaches onFailure like any other error.
                if (state.value == SubscriptionStatus.OnHold || state.value == SubscriptionStatus.Paused) {
                    throw PausedStateException()
                }
                userRepo.applyCouponCode(code)
                appliedCodeEvent.setEvent(code)
            }.onFailure {
                errorEvent.setEvent(it)
            }
            // runCatching captures the failure, so this reset runs after both success and error.
            applying.value = false
        }
    }

    /** Loads the subscription state (SubscriptionStateJob); the coupon screen shows its failure states. */
    fun loadSubscriptionState() {
        viewModelScope.launch {
            runCatching { SubscriptionStateJob(this@GiftCodeViewModel).run() }
        }
    }

    class PausedStateException : Throwable()

    companion object
}
