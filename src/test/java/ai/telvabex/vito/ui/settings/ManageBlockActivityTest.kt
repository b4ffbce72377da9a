/*
 * Drives the block-management screen end to end under Robolectric against the shared test backend.
 * It signs in, sets up two partners and one blocked partner through PartnerRepository, opens the
 * activity, and works it by typing, finger taps and dialog buttons. Helpers find a tab's fragment
 * by its "type" argument, force a RecyclerView to lay out its rows at a fixed size, and advance
 * the main looper, because view-model updates and dialogs only land after queued work runs. The
 * steps depend on each other: the contacts tab is searched and a partner blocked before the
 * blocked-list tab is opened and an unblock confirmed.
 */
package ai.telvabex.vito.ui.settings

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.fingerTap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.billing.data.PartnerRepository
import app.billing.data.waitFor
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.settings.menu.ManageBlockViewModel
import app.auth.toE164
import app.ui.binding.ProfileMemoBinding
import app.ui.binding.FilterListBindingBase
import androidx.databinding.DataBindingUtil
import app.ui.dialog.BlockPartnerDialog
import app.ui.dialog.MessageDialog
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The block screen searches contacts as the user types, a row's name above its number;
 * a contact's block button blocks it once confirmed; its block list tab, tapped where a finger
 * lands, unblocks a partner after the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManageBlockActivityTest {
    private val koin = GlobalContext.get()

    /**
     * Advances the main looper's clock by one second, running posted and delayed work that falls
     * due in that window, such as dialog shows and list updates.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * A fragment with no arguments counts as type 0. Only fragments that already have a view
     * qualify, so the pager must have created that page, and first() throws if none match.
     */
    private fun ManageBlockActivity.page(type: Int): ManageBlockActivity.BlockContactsFragment =
        supportFragmentManager.fragments.filterIsInstance<ManageBlockActivity.BlockContactsFragment>()
            .first { it.arguments?.getInt("type") ?: 0 == type && it.view != null }

    private fun RecyclerView.rows(): List<ProfileMemoBinding> {
        // A fixed 1080 by 6000 pixel layout makes the list bind view holders without a real
        // window. Rows that fall beyond that height get no holder.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 6000)
        // Positions without a bound ContactViewHolder are skipped by mapNotNull, so the result can
        // be shorter than itemCount.
        return (0 until adapter!!.itemCount).mapNotNull { (findViewHolderForAdapterPosition(it) as? ManageBlockActivity.ContactAdapter.ContactViewHolder)?.binding }
    }

    @Test
    fun searchContactsAndUnblock() {
        // The backend URL must be set before signing in, and the returned token is stored so the
        // repository calls below run as this user.
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        SecureLocalUserPrefs.token = runBlocking { koin.get<ShopRepository>().authWechat("block-screen").token }
        val repo = koin.get<PartnerRepository>()
        runBlocking {
            repo.checkAndMakePartnerIfNeeded(Partner(uid = "bs-1", name = "Liu Yang", number = "+8613800000021"))
            repo.checkAndMakePartnerIfNeeded(Partner(uid = "bs-2", name = "Zhou", number = "+8613800000022"))
            // Spam Caller is blocked before the screen opens, so the block-list tab has a row to
            // unblock later.
            repo.blockPartner(Partner(uid = "bs-3", name = "Spam Caller", number = "+8613800000023"), true)
        }
        runBlocking { app.billing.data.TestRepositories().users.getUserInfo("test") }
        val activity = Robolectric.buildActivity(ManageBlockActivity::class.java).setup().get()
        val vm = activity.viewModel.value as ManageBlockViewModel
        // Waits until both seeded contacts are loaded, so the search below narrows a filled list.
        waitFor { vm.mutablePartners.value!!.size >= 2 }

        // Typing narrows the contacts; a number nobody has becomes a row of its own
        val contacts = activity.page(0).binding
        contacts.searchEdit.setText("Liu")
        // The filter must leave exactly Liu Yang; single() below fails on any other count.
        waitFor { vm.mutablePartners.value!!.map { it.name } == listOf("Liu Yang") }
        idle()
        val liu = contacts.recyclerView.rows().single()
        assertEquals("Liu Yang", liu.amountText.text.toString())
        // The name text must end at or above the top of the number text, so the name sits above
        // the number.
        assertTrue(liu.amountText.bottom <= liu.categoryText.top)
        contacts.recyclerView.requestLayout()
        idle()
        Screenshots.save(activity, java.io.File("target/screenshots/block_contacts.png"))
        // Accepting the block confirmation, left unreported, blocks the partner
        fingerTap(liu.nameText)
        idle()
        (activity.supportFragmentManager.findFragmentByTag("block_partner_confirm") as BlockPartnerDialog).binding.negativeButton.performClick()
        waitFor { vm.mutablePartners.value!!.any { it.name == "Liu Yang" && it.status == Partner.PartnerStatus.BLOCKED && it.memos.orEmpty().any { m -> m is Partner.Memo.Blocked } } }
        contacts.searchEdit.setText("+8613811112222")
        // A number that matches no partner must leave exactly one row, carrying that number.
        waitFor { vm.mutablePartners.value!!.singleOrNull()?.number == "+8613811112222" }

        // The block list tab shows the blocked partner; unblocking asks first
        fingerTap(activity.binding.tabbar.getTabAt(1)!!.view)
        // The tab tap must move the pager to page 1 before that page's fragment is looked up.
        assertEquals(1, activity.binding.container.currentItem)
        val blockedList = activity.page(1).binding.recyclerView
        // Each retry calls rows() again, which lays the list out anew, until the blocked partner's
        // row appears.
        waitFor { blockedList.rows().any { it.amountText.text.toString() == "Spam Caller" } }
        val row = blockedList.rows().single { it.amountText.text.toString() == "Spam Caller" }
        // On this tab the unblock control is dateText, and it must be visible before it is tapped.
        assertEquals(View.VISIBLE, row.dateText.visibility)
        fingerTap(row.dateText)
        val dialog = activity.supportFragmentManager.findFragmentByTag("unblock_partner_confirm") as MessageDialog
        idle()
        // The dialog's button is reached through the data binding of its root view, and emptyText
        // is the control clicked to confirm.
        DataBindingUtil.getBinding<FilterListBindingBase>(dialog.requireView())!!.emptyText.performClick()
        // Checks the local store directly, so the unblock is proven in the data and not only on
        // screen.
        waitFor { runBlocking { repo.local.getAllActive() }.none { it.name == "Spam Caller" && it.memos.orEmpty().any { m -> m is Partner.Memo.Blocked } } }
        // The visible blocked list must then drop the row as well.
        waitFor { blockedList.rows().none { it.amountText.text.toString() == "Spam Caller" } }
    }
}
