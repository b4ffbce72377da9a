/*
 * Builds MembershipViewModel over the Koin repositories after a sign-in that skips the user fetch,
 * then refreshes the membership by hand. It checks the membership the view model publishes and the
 * plan list from loadItems, polling with waitFor for each.
 */
package app.membership.ui

import app.billing.data.signIn
import app.billing.data.TestRepositories
import app.billing.data.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** My membership through its view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MembershipViewModelTest {
    private val koin = GlobalContext.get()
    private val repos by lazy { TestRepositories() }

    @Before
    fun signIn() = runBlocking {
        signIn("code-membership", fetchUser = false)
    }

    @Test
    fun newUserIsOnTheFreePlanAndTheBasicPlanIsOffered() {
        val vm = MembershipViewModel(repos.billing, repos.users)

        // what fetchUserMembership ends in (its user refresh needs the analytics tracker, which App's Koin lacks)
        runBlocking { repos.users.updateUserMembership("membership_activity") }
        waitFor { vm.membership.value != null }
        val membership = vm.membership.value!!
        // a free membership: the status screen closes itself instead of showing it
        assertTrue(membership.membershipSpec.isFree())
        assertEquals("免费版", membership.spec.title)

        // the "basic" plan's header, its benefits, its monthly offer, then the spacer
        vm.loadItems()
        waitFor { vm.items.value?.isNotEmpty() == true }
        val items = vm.items.value!!
        assertEquals("会员版", (items.first() as MembershipViewModel.Item.Header).spec.title)
        // Both offers of the basic plan are matched by SKU, the monthly one before the six-month
        // one.
        assertEquals(listOf("premium_month", "premium_6month"), items.filterIsInstance<MembershipViewModel.Item.InApp>().map { it.item.sku })
        // The list ends with the Footer object, after the offers.
        assertEquals(MembershipViewModel.Item.Footer, items.last())
    }
}
