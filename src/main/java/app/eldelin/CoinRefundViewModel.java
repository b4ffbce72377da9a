/*
 * Holds the CoinHistory entry being refunded together with the user and billing repositories, and
 * exposes refundDone as LiveData. It adds no logic of its own beyond storing its constructor
 * arguments on top of ProgressViewModel.
 */
package app.eldelin;

import ai.telvabex.vito.data.model.CoinHistory;

import androidx.lifecycle.MutableLiveData;

import app.billing.data.BillingRepository;
import app.billing.data.UserRepository;
import app.ui.ProgressViewModel;

public final class CoinRefundViewModel extends ProgressViewModel {
    public final BillingRepository billingRepo;
    public final CoinHistory history;
    public final MutableLiveData<Boolean> refundDone = new MutableLiveData<>();
    public final UserRepository userRepo;

    public CoinRefundViewModel(CoinHistory coinHistory, UserRepository userRepository, BillingRepository billingRepository) {
        this.history = coinHistory;
        this.userRepo = userRepository;
        this.billingRepo = billingRepository;
    }
}
