/*
 * Shows the user's coin balance and a two-page pager with coin charge history and coin usage
 * history. Both pages share one CoinHistoryViewModel. Each page's list gets either the charge
 * adapter or the usage adapter, and each page observes the matching LiveData list to switch
 * between the list and an empty-state message. Tapping a charge row opens the refund screen for a
 * result, and a successful return reloads the charge list. Tapping a usage row opens the partner
 * screen for that record.
 */
package ai.telvabex.vito.ui.coinshop

import ai.telvabex.vito.data.model.CoinHistory
import app.util.ViewUtils
import app.util.show
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.ui.chat.PartnerActivity
import ai.telvabex.vito.ui.eldelin.CoinRefundActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import app.auth.addBoldTextSelectedListener
import app.auth.formatNumber
import app.ui.binding.RecyclerListBinding as LayoutCoinHistoryPageBinding
import app.ui.binding.MainTabsBinding
import app.ui.BaseActivity
import app.eldelin.CoinHistoryAdapter as ChargeAdapter
import app.eldelin.CoinHistoryViewModel
import app.eldelin.CoinUsageAdapter as UsageAdapter
import app.util.DividerItemDecoration
import com.mingchuangyi.sujibao.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CoinHistoryActivity : BaseActivity(), ChargeAdapter.OnHistoryClickListener, UsageAdapter.OnUsageClickListener {

    /**
     * One Koin view model scoped to this activity, shared by both adapters, both pages and the
     * balance observer.
     */
    private val coinViewModel by viewModel<CoinHistoryViewModel>()

    private lateinit var binding: MainTabsBinding
    /**
     * Both adapters are assigned in onCreate before the pager adapter exists, so instantiateItem
     * can always use them.
     */
    private lateinit var usageAdapter: UsageAdapter
    private lateinit var chargeAdapter: ChargeAdapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a refund that returns RESULT_OK reloads the charges (passing true); a cancelled
        // refund leaves the list as it is.
        if (requestCode == REQUEST_REFUND && resultCode == Activity.RESULT_OK) {
            coinViewModel.loadChargeItems(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_coin_history)
        usageAdapter = UsageAdapter(coinViewModel, this, this)
        chargeAdapter = ChargeAdapter(coinViewModel, this, this)

        // Lets binding expressions in the layout observe LiveData for as long as this activity is
        // alive.
        binding.setLifecycleOwner(this)

        // The include named bottomInclude is used as the action bar, so its root must be a Toolbar
        // or this cast throws.
        setSupportActionBar(binding.bottomInclude.root as Toolbar)

        binding.bottomInclude.apply {
            setLifecycleOwner(this@CoinHistoryActivity)
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity finishes.
            backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            titleText.text = getString(R.string.my_coin)
        }

        // Each balance update is formatted with formatNumber and then put into the count_with_unit
        // template.
        coinViewModel.coins.observe(this) {
            binding.toolbarInclude.coinCountView.text =
                String.format(getString(R.string.count_with_unit), it.formatNumber())
        }

        binding.toolbarInclude.chargeButton.apply {
            show(false)

            setOnClickListener {
                val intent = Intent(this@CoinHistoryActivity, EldeLinActivity::class.java)
                // If the shop is already in the back stack, the activities above it are finished
                // and that instance is reused instead of stacking a new shop.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }

        binding.tabLayout.addBoldTextSelectedListener()

        // The TabLayout builds its tabs from the pager adapter's getPageTitle, so the two titles
        // below become the tab labels.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.adapter = object : PagerAdapter() {

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // This local binding hides the activity's binding, so inside this method `binding`
                // refers to the page layout.
                val binding = DataBindingUtil.inflate<LayoutCoinHistoryPageBinding>(layoutInflater, R.layout.layout_coin_history_page, container, false)

                binding.recyclerView.apply {
                    // A divider is added only when the layout manager is a LinearLayoutManager
                    // (GridLayoutManager counts too, being a subclass).
                    if (layoutManager is LinearLayoutManager) {
                        addItemDecoration(
                            DividerItemDecoration(
                                this,
                                R.drawable.divider_coin_shop_items
                            )
                        )
                    }
                }

                // Position 0 is the charge page and any other position is the usage page, matching
                // getPageTitle and the count of 2.
                if (position == 0) {
                    binding.recyclerView.adapter = chargeAdapter
                    coinViewModel.chargeItems.observe(
                        this@CoinHistoryActivity
                    ) {
                        // An empty list shows the container with the empty-charges message and
                        // hides the list; a non-empty list does the reverse.
                        if (it.isEmpty()) {
                            ViewUtils.showAnimated(binding.container, false)
                            binding.titleText.text = getString(R.string.coin_history_charge_empty)
                            ViewUtils.hideAnimated(binding.recyclerView, false)
                        } else {
                            ViewUtils.hideAnimated(binding.container, false)
                            ViewUtils.showAnimated(binding.recyclerView, false)
                        }
                    }
                } else {
                    binding.recyclerView.adapter = usageAdapter
                    coinViewModel.usageItems.observe(
                        this@CoinHistoryActivity
                    ) {
                        // Same switch as the charge page, but with the empty-usage message.
                        if (it.isEmpty()) {
                            ViewUtils.showAnimated(binding.container, false)
                            binding.titleText.text = getString(R.string.coin_history_usage_empty)
                            ViewUtils.hideAnimated(binding.recyclerView, false)
                        } else {
                            ViewUtils.hideAnimated(binding.container, false)
                            ViewUtils.showAnimated(binding.recyclerView, false)
                        }
                    }
                }

                // PagerAdapter expects instantiateItem to attach the view itself, and the returned
                // root is the key that isViewFromObject and destroyItem receive.
                container.addView(binding.root)
                return binding.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object` as View
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (position == 0)
                    getString(R.string.coin_history_charge)
                else
                    getString(R.string.coin_history_usage)
            }

            override fun getCount(): Int {
                return 2
            }
        }
    }

    /**
     * Logs the refund event, then passes the tapped CoinHistory as the "history" extra. The
     * request code lets onActivityResult recognise the return.
     */
    override fun onHistoryClicked(history: CoinHistory) {
        logEvent("eldelin_my_refund")
        val intent = Intent(this, CoinRefundActivity::class.java)
        intent.putExtra("history", history)
        startActivityForResult(intent, REQUEST_REFUND)
    }

    /**
     * Opens the partner screen with the record's partner and record ids; no result is expected
     * back.
     */
    override fun onUsageClicked(record: Record) {
        val intent = Intent(this, PartnerActivity::class.java)
        intent.putExtra("partner_id", record.partnerId)
        intent.putExtra("record_id", record.id)
        startActivity(intent)
    }

    companion object {
        /**
         * Used only to match the refund screen's result in onActivityResult.
         */
        private const val REQUEST_REFUND = 100
    }

}
