/*
 * Holds the state of a withdrawal screen: the user repository it works with, LiveData for an error
 * message and a success message, and the chosen reason. The nested enum lists six reasons. Each
 * reason pairs a numeric code with the id of the layout view that stands for it.
 */
package app.withdraw;

import app.billing.data.UserRepository;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class WithdrawViewModel extends ViewModel {
    public static final WithdrawViewModelCompanion Companion = new WithdrawViewModelCompanion(null);
    /**
     * Error text for observers, kept apart from successMessage so each can be watched on its own.
     */
    public final MutableLiveData<String> errorMessage;
    /**
     * This is null until something assigns a reason.
     */
    public WithdrawReason reason;
    public final MutableLiveData<String> successMessage;
    public final UserRepository userRepo;

    public static final class WithdrawViewModelCompanion {
        public WithdrawViewModelCompanion(DefaultConstructorMarker marker) {
        }
    }

    public WithdrawViewModel(UserRepository userRepository) {
        super();
        this.userRepo = userRepository;
        this.errorMessage = new MutableLiveData<>();
        this.successMessage = new MutableLiveData<>();
    }

    public enum WithdrawReason {
        GOOD_SERVICE_BUT(1, R.id.withdraw_reason_good_but),
        BAD_ACCURACY(2, R.id.withdraw_reason_accuracy_bad),
        WORRY_PRIVACY(3, R.id.withdraw_reason_worry_privacy),
        GOOD_TOO_SLOW(4, R.id.withdraw_reason_too_slow),
        APP_DIFFICULT(5, R.id.withdraw_reason_app_difficult),
        SECRET(6, R.id.withdraw_reason_secret);

        public static final WithdrawReasonCompanion Companion = new WithdrawReasonCompanion(null);
        /**
         * Codes run from 1 to 6 in declaration order, so each equals its ordinal plus one.
         */
        public final int reasonCode;
        /**
         * The id of the layout view that stands for this reason.
         */
        public final int viewId;

        public static final class WithdrawReasonCompanion {
            public WithdrawReasonCompanion(DefaultConstructorMarker marker) {
            }
        }

        WithdrawReason(int reasonCode, int viewId) {
            this.reasonCode = reasonCode;
            this.viewId = viewId;
        }
    }
}
