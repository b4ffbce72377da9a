package app.membership.ui

import ai.telvabex.vito.api.model.InAppItemWithPayment
import ai.telvabex.vito.data.model.InAppItem
import ai.telvabex.vito.data.model.MembershipSpec
import ai.telvabex.vito.data.model.UserMembership
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.billing.data.BillingRepository
import app.billing.data.UserRepository
import app.auth.runSilently
import app.ui.ProgressViewModel
import app.visible.model.PaymentDescription
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Keeps the membership screen's state: the user's membership from the user repository, plus list
 * rows and a selected offer built from the billing repository's basic plan.
 */
class MembershipViewModel(
        val billingRepo: BillingRepository,
        val userRepo: UserRepository
) : ProgressViewModel() {

    @JvmField val membership: LiveData<UserMembership?> = userRepo.membershipData

    // Membership updates, skipping those on a free plan
    val membershipFlow = membership.asFlow().distinctUntilChanged().drop(1).filter {
        // Together with drop(1), which skips the value held when collection starts, only later
        // distinct changes pass; a null membership also passes, since its isFree check is not
        // true.
        it?.spec?.isFree != true
    }

    @JvmField val items = MutableLiveData<List<Item>>(emptyList())

    val noBasicPlan = MutableLiveData(false)
    @JvmField val selectedItem = MutableLiveData<InAppItem?>(null)

    fun fetchUserMembership() {
        viewModelScope.launch {
            runSilently {
                userRepo.getUserInfo("membership_activity")
            }
        }
    }

    /**
     * Any exception becomes null, so to callers a failure looks the same as an absent item.
     */
    suspend fun getInAppItemWithPayment(inAppItemId: Int): InAppItemWithPayment? = runCatching {
        billingRepo.getInAppItemWithPayment(inAppItemId)
    }.getOrNull()

    fun loadItems() {
        viewModelScope.launch {
            // A failed fetch and a missing basic spec both end with noBasicPlan set to true,
            // leaving items and selectedItem as they were.
            val basicMembership = runCatching { billingRepo.getMembershipSpecs(false)?.find { it.type == "basic" } }.getOrNull()
            if (basicMembership == null)
                noBasicPlan.value = true
            else {
                val header = listOf(Item.Header(basicMembership))
                val spacer = listOf(Item.Footer)
                val features = basicMembership.features.map(Item::Benefit)

                // A failed or null fetch, where !! throws, yields no offers, so the rows are then
                // just the header, the features and the footer.
                val membershipInApps = runCatching { billingRepo.getInAppItems()!! }.getOrDefault(emptyList()).filter {
                    it.planId == basicMembership.id
                }

                val monthlyInApps = membershipInApps.map(Item::InApp)
                items.value = header + features + monthlyInApps + spacer

                // Keeps the prior selection if an offer with its id is still listed, else takes
                // the first offer, or null if there are none; with prior id 7 and offers 3 and 5,
                // offer 3 is selected.
                selectedItem.value = monthlyInApps.find { it.item.id == selectedItem.value?.id }?.item
                        ?: monthlyInApps.firstOrNull()?.item
            }
        }
    }

    /** Loads the plan's offers for the extend dialog. */
    fun requestMembershipList() = loadItems()

    sealed class Item {
        data class Header(val spec: MembershipSpec) : Item()
        object Footer : Item()
        data class Benefit(val benefit: PaymentDescription) : Item()
        data class InApp(val item: InAppItem) : Item()
    }
}
