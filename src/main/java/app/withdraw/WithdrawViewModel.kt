/*
 * Holds the shared state of the withdrawal screens: step and result strings in LiveData plus the
 * chosen reason. withdraw sends the reason's code to UserRepository and reports the outcome
 * through successMessage.
 */
package app.withdraw

import ai.telvabex.vito.App
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.data.UserRepository
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.launch

class WithdrawViewModel(
    private val userRepo: UserRepository
) : ViewModel() {
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    var reason: WithdrawReason? = null

    fun updateSubscription() {
        viewModelScope.launch {
            // Launched without waiting; the string is passed through unchanged to the repository.
            userRepo.updateUserMembership("WithdrawViewModel(updateSubscription)")
        }
    }

    fun withdraw() {
        viewModelScope.launch {
            runCatching {
                // With no reason set, this throws inside runCatching and ends as a failure with
                // the common error message.
                val code = reason!!.reasonCode
                userRepo.withdraw(code)
            }.also {
                if (it.isSuccess) {
                    successMessage.value = App.configuration.getString(R.string.withdraw_done)
                    // Handler() binds to the calling thread's looper, the main thread under
                    // viewModelScope, so the event is posted after successMessage has been set.
                    Handler().post(WithdrawDoneEventPoster.instance)
                }

                if (it.isFailure) {
                    // Failure text goes out on the same successMessage as success text.
                    successMessage.value = App.configuration.getString(R.string.common_error_msg)
                }
            }
        }
    }

    /**
     * reasonCode is the value sent to userRepo.withdraw; labelRes is the radio button view id that
     * WithdrawReasonFragment matches against.
     */
    enum class WithdrawReason(val reasonCode: Int, val labelRes: Int) {
        GOOD_SERVICE_BUT(1, R.id.withdraw_reason_good_but),
        BAD_ACCURACY(2, R.id.withdraw_reason_accuracy_bad),
        WORRY_PRIVACY(3, R.id.withdraw_reason_worry_privacy),
        GOOD_TOO_SLOW(4, R.id.withdraw_reason_too_slow),
        APP_DIFFICULT(5, R.id.withdraw_reason_app_difficult),
        SECRET(6, R.id.withdraw_reason_secret)
    }
}
