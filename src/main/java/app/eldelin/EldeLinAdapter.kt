/*
 * Renders a shop screen as one RecyclerView list driven by the view model's itemStates LiveData,
 * where each EldeLinItem subtype maps to an integer view type and then to its own holder. The
 * adapter observes itemStates and redraws the whole list on every change, and it reads its count
 * and rows from the current value rather than from a copy. Product rows share a single selection
 * through viewModel.purchasedItem: tapping a row writes it, and every product holder observes it
 * to re-check its radio button. Buy taps on the first-purchase offer go out through ItemListener.
 */
package app.eldelin

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.InAppItem
import ai.telvabex.vito.data.model.SamplePartner
import ai.telvabex.vito.ui.chat.sample.SamplePartnerActivity
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.auth.formatNumber
import app.auth.formatPrice
import app.auth.gotoTermActivity
import app.auth.strikeThrough
import app.eldelin.EldeLinViewModel.EldeLinItem
import app.eldelin.EldeLinViewModel.EldeLinItem.CoinSummaryState
import app.eldelin.EldeLinViewModel.EldeLinItem.CoinsPackItem
import app.eldelin.EldeLinViewModel.EldeLinItem.CompleteItem
import app.eldelin.EldeLinViewModel.EldeLinItem.EmptyItem
import app.eldelin.EldeLinViewModel.EldeLinItem.FirstOnlyItem
import app.eldelin.EldeLinViewModel.EldeLinItem.FixedFooterItem
import app.eldelin.EldeLinViewModel.EldeLinItem.ProductItem
import app.eldelin.EldeLinViewModel.EldeLinItem.SuperDealItem
import app.eldelin.EldeLinViewModel.EldeLinItem.TransPackFooterItem
import app.eldelin.EldeLinViewModel.EldeLinItem.TransPackItem
import app.local.prefs.AppConfig
import app.ui.binding.ItemEldeLinCompleteBinding
import app.ui.binding.ItemEldeLinEmptyBinding
import app.ui.binding.ItemEldeLinFirstOnlyBinding
import app.ui.binding.LabelValueBaseBinding
import app.ui.binding.ItemEldeLinPackHeaderBinding
import app.ui.binding.ProgressItemBinding
import app.ui.binding.ItemEldeLinTransPackFooterBinding
import app.ui.binding.RadioItemBinding
import com.mingchuangyi.sujibao.R

/**
 * The lifecycleOwner scopes every LiveData observer that the adapter and its product holders
 * register, so they stop delivering when that owner is destroyed.
 */
class EldeLinAdapter(
        private val lifecycleOwner: LifecycleOwner,
        private val viewModel: EldeLinViewModel,
        private val listener: ItemListener
) : RecyclerView.Adapter<EldeLinAdapter.BaseHolder>() {

    /**
     * This callback is used only by the first-purchase row's buy button. Product rows record a
     * selection in the view model instead of calling it.
     */
    interface ItemListener {
        fun onItemClick(item: InAppItem)
    }

    /**
     * Each holder receives the raw EldeLinItem and casts it itself. A holder handed the wrong
     * subtype returns early and leaves its views as they were.
     */
    abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(dataItem: EldeLinItem)
    }

    inner class ProgressHolder(private val binding: ProgressItemBinding) : BaseHolder(binding.root) {
        /**
         * The tooltip toggle is attached once per holder rather than in bind, so rebinding does
         * not stack listeners. Each tap flips between invisible and visible.
         */
        init {
            binding.coverImage.setOnClickListener {
                binding.tooltip.isInvisible = !binding.tooltip.isInvisible
            }
        }

        override fun bind(dataItem: EldeLinItem) {
            val i = dataItem as? CoinSummaryState ?: return
            with(itemView) {
                binding.run {
                    // The bar shows how much has been used rather than how much is left. For
                    // example, total 100 and remained 30 give a bar and counter that animate from
                    // 0 to 70, while the percent label animates to the separate i.progress field.
                    val progress = i.total - i.remained
                    binding.progress.max = i.total
                    val subTitle = context.getString(R.string.count_with_unit).format(i.total.formatNumber())
                    progressTotalText.text = "/ $subTitle"

                    AnimatorSet().apply {
                        val progressAni = ObjectAnimator.ofInt(binding.progress, "progress", 0, progress)
                        val timeAni = ValueAnimator.ofInt(0, i.progress)
                        timeAni.addUpdateListener {
                            binding.progressValue.text = "${it.animatedValue as Int}%"
                        }
                        val subTitleAni = ValueAnimator.ofInt(0, progress)
                        subTitleAni.addUpdateListener {
                            progressCurText.text = (it.animatedValue as Int).formatNumber()
                        }
                        // All three animators run together from zero over one second, so the bar,
                        // the count and the percent finish at the same moment. The animation
                        // restarts on every bind.
                        play(progressAni).with(timeAni).with(subTitleAni)
                        duration = 1000L
                        start()
                    }
                }
            }
        }
    }

    inner class EmptyHolder(private val binding: ItemEldeLinEmptyBinding) : BaseHolder(binding.root) {
        override fun bind(dataItem: EldeLinItem) {
            // This row is not cast or read. It only wires a button that opens
            // SamplePartnerActivity with the APP_GUIDE type extra.
            binding.btnGuide.setOnClickListener { v ->
                v.context.run {
                    val i = Intent(v.context, SamplePartnerActivity::class.java).apply {
                        putExtra("sample_partner_type", SamplePartner.Type.APP_GUIDE)
                    }
                    startActivity(i)
                }
            }
        }
    }

    inner class FirstOnlyHolder(private val binding: ItemEldeLinFirstOnlyBinding) : BaseHolder(binding.root) {
        override fun bind(dataItem: EldeLinItem) {
            val i =  dataItem as? FirstOnlyItem ?: return
            // When the offer carries no InAppItem, the row keeps its previous text and listener.
            val inAppItem = i.item ?: return
            with (binding) {
                description.text = inAppItem.title
                priceOrigin.text = inAppItem.originPrice.formatPrice()
                priceOrigin.strikeThrough(true)
                priceDiscounted.text = inAppItem.price.formatPrice()
                btnBuy.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // This hands the concrete item to the screen's listener. No selection
                        // state in the view model is changed.
                        listener.onItemClick(inAppItem)
                    }
                })
                // The tag animation is loaded from the application context and restarted each time
                // the row is bound.
                val animation = AnimationUtils.loadAnimation(App.instance, R.anim.bubble_you_anim)
                firstOnlyTag.startAnimation(animation)
            }
        }
    }

    inner class PackHeaderHolder(private val binding: ItemEldeLinPackHeaderBinding) : BaseHolder(binding.root) {
        override fun bind(dataItem: EldeLinItem) {
            itemView.run {
                // One layout serves three header kinds. The best-value tag shows for the trans and
                // super-deal packs and is hidden for the coins pack. Only the coins subtitle is a
                // format string, filled with coinPerRecord from the app settings.
                when (dataItem) {
                    is TransPackItem -> {
                        binding.title.text = context.getString(R.string.coin_shop_trans_pack_title)
                        binding.subTitle.text = context.getString(R.string.coin_shop_trans_pack_sub_title)
                        binding.bestValueTag.isVisible = true
                    }
                    is CoinsPackItem -> {
                        binding.title.text = context.getString(R.string.coin_shop_coins_pack_title)
                        binding.subTitle.text = context.getString(R.string.coin_shop_coins_pack_sub_title)
                                .format(AppConfig.INSTANCE.settings2.coinPerRecord)
                        binding.bestValueTag.isGone = true
                    }
                    is SuperDealItem -> {
                        binding.title.text = context.getString(R.string.coin_shop_super_deal_pack_title)
                        binding.subTitle.text = context.getString(R.string.coin_shop_super_deal_pack_sub_title)
                        binding.bestValueTag.isVisible = true
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * This holder and CompleteHolder show static layouts, so bind has nothing to fill in.
     */
    inner class TransPackFooterHolder(binding: ItemEldeLinTransPackFooterBinding) : BaseHolder(binding.root) {
        override fun bind(dataItem: EldeLinItem) {
        }
    }

    inner class CompleteHolder(binding: ItemEldeLinCompleteBinding) : BaseHolder(binding.root) {
        override fun bind(dataItem: EldeLinItem) {
        }
    }

    inner class FixedFooterHolder(private val binding: LabelValueBaseBinding) : BaseHolder(binding.root) {
        override fun bind(dataItem: EldeLinItem) {
            binding.labelText.setOnClickListener { v ->
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(v.context.getString(R.string.biz_info_url))).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                v.context.startActivity(i)
            }
            binding.valueText.setOnClickListener { v ->
                v.context.gotoTermActivity()
            }
        }
    }

    inner class InAppItemHolder(
            private val binding: RadioItemBinding
    ) : BaseHolder(binding.root) {

        /**
         * Every product holder observes the shared selection, so tapping one row re-checks the
         * radios of all visible rows without a full rebind. If adapterPosition is NO_POSITION
         * (-1), getItem swallows the index error and returns null, and the update is skipped.
         */
        init {
            // Keep the radio state in sync with the currently selected item
            viewModel.purchasedItem.observe(lifecycleOwner, Observer {
                val productItem = getItem(adapterPosition) as? ProductItem
                if (productItem != null) {
                    binding.radio.isChecked = viewModel.purchasedItem.value?.id == productItem.item.id
                }
            })
        }

        override fun bind(dataItem: EldeLinItem) {
            val i = dataItem as? ProductItem ?: return

            with(itemView) {
                // The background depends on the following row. If another product or the
                // trans-pack footer comes next, the row is plain white. Otherwise it gets rounded
                // bottom corners. On the last row, position + 1 is past the end, so getItem
                // returns null and the rounded background is used.
                if (adapterPosition != RecyclerView.NO_POSITION && itemCount > adapterPosition) {
                    val nextItem = getItem(adapterPosition + 1)
                    if (nextItem is ProductItem || nextItem is TransPackFooterItem) {
                        binding.rootLayout.background = ColorDrawable(context.getColor(R.color.color_white))
                    } else {
                        binding.rootLayout.background = context.getDrawable(R.drawable.bg_rectangle_round_bottom_6dp)
                    }
                }

                binding.radio.text = i.item.title
                binding.radio.isChecked = i.item.id == viewModel.purchasedItem.value?.id
                binding.priceOrigin.text = i.item.originPrice.formatPrice()
                binding.priceOrigin.strikeThrough(true)

                binding.hiddenPriceOrigin.text = i.item.originPrice.formatPrice()
                binding.hiddenPriceOrigin.strikeThrough(true)
                binding.price.text = i.item.price.formatPrice()

                val item = i.item
                // There are two ways to show the old price. In the discount layout, for a COIN
                // item with discountPercent above 0 (say 20) or a TRANS item while packs are
                // enabled, priceOrigin becomes INVISIBLE, so it keeps its space, and the hidden
                // price and the discount text carrying discountRate appear. Otherwise the
                // struck-through price shows only when discountAmount is above 0.
                if ((item.type == InAppItem.ItemType.COIN && item.discountPercent > 0) ||
                        (item.type == InAppItem.ItemType.TRANS && viewModel.isPackEnabled)) {
                    binding.priceOrigin.visibility = View.INVISIBLE
                    binding.hiddenPriceOrigin.visibility = View.VISIBLE
                    binding.hiddenDiscountDesc.visibility = View.VISIBLE
                    val msgId = if (item.type == InAppItem.ItemType.COIN) {
                        R.string.coin_shop_coins_pack_discount_desc
                    } else {
                        R.string.coin_shop_super_deal_pack_discount_desc
                    }
                    binding.hiddenDiscountDesc.text = context.getString(msgId, item.discountRate)
                } else {
                    binding.priceOrigin.visibility = if (item.discountAmount > 0L) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.hiddenDiscountDesc.visibility = View.GONE
                    binding.hiddenPriceOrigin.visibility = View.GONE
                }

                // The warning icon appears only for TRANS items that have hasTooltip set while
                // packs are enabled. Tapping it fills the tooltip with the item's callCount and
                // toggles it between shown and gone. In every other case both views are forced to
                // GONE, which clears state left by a recycled row.
                if (viewModel.isPackEnabled && item.type == InAppItem.ItemType.TRANS && i.hasTooltip) {
                    binding.icWarn.visibility = View.VISIBLE
                    binding.icWarn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            binding.tooltip.text =
                                    context.getString(R.string.coin_shop_super_deal_max_count_tooltip, item.property.callCount)
                            binding.tooltip.visibility = if (binding.tooltip.isVisible) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        }
                    })
                } else {
                    binding.icWarn.visibility = View.GONE
                    binding.tooltip.visibility = View.GONE
                }

                binding.rootLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Selection is stored only in the view model. The radio itself is updated
                        // by the observers registered in init and by the next bind.
                        viewModel.purchasedItem.setValue(i.item)
                    }
                })
                // Every child and the root take i.enabled. A disabled rootLayout does not deliver
                // clicks, so a disabled product cannot become the selection.
                binding.rootLayout.children.forEach { child ->
                    child.isEnabled = i.enabled
                }
                binding.rootLayout.isEnabled = i.enabled
            }
        }
    }

    override fun getItemCount(): Int {
        // While itemStates has no value the list is empty, so no bind call runs before data
        // arrives.
        return viewModel.itemStates.value?.size ?: 0
    }

    init {
        // Any new list value triggers a full redraw without diffing, so each holder is bound again
        // and progress animations restart.
        viewModel.itemStates.observe(lifecycleOwner, Observer {
            notifyDataSetChanged()
        })
    }

    /**
     * Both a null list and an out-of-range position yield null rather than throwing. The product
     * holders depend on this when they look at the next row or at a stale position.
     */
    fun getItem(position: Int): EldeLinItem? {
        return try {
            viewModel.itemStates.value?.get(position)
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * These numbers must match the cases in onCreateViewHolder. For example, a SuperDealItem maps
     * to 3 and gets a PackHeaderHolder, which then picks its texts by subtype. A null or unlisted
     * item throws here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CoinSummaryState -> 0     // progress
            is EmptyItem -> 1            // empty
            is FirstOnlyItem -> 2        // first purchase only
            is CoinsPackItem,
            is TransPackItem,
            is SuperDealItem -> 3        // pack header
            is TransPackFooterItem -> 4  // trans pack footer
            is ProductItem -> 5          // product
            is CompleteItem -> 6         // complete
            is FixedFooterItem -> 7      // fixed item footer
            else -> throw IllegalStateException()
        }
    }

    /**
     * Each view type inflates its own layout through data binding without attaching it to the
     * parent, since the RecyclerView attaches it. An unknown type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            0 -> ProgressHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_shop_progress,
                    parent,
                    false
            ))
            1 -> EmptyHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_shop_empty,
                    parent,
                    false
            ))
            2 -> FirstOnlyHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_shop_first_only,
                    parent,
                    false
            ))
            3 -> PackHeaderHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_shop_pack_header,
                    parent,
                    false
            ))
            4 -> TransPackFooterHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_shop_trans_pack_footer,
                    parent,
                    false
            ))
            5 -> InAppItemHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_in_app_item,
                    parent,
                    false
            ))
            6 -> CompleteHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_shop_complete,
                    parent,
                    false
            ))
            7 -> FixedFooterHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_shop_fixed_footer,
                    parent,
                    false
            ))
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Binding reads the live list directly, so the position must be valid in the current value
        // of itemStates.
        holder.bind(viewModel.itemStates.value!![position])
    }
}
