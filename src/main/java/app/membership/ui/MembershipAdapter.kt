/*
 * A RecyclerView list adapter that draws a membership screen from MembershipViewModel.Item values
 * of four kinds: header, benefit rows, purchasable in-app rows and a footer. Each kind's layout
 * resource id is also its view type, so onCreateViewHolder inflates that layout through data
 * binding into the matching holder. The chosen in-app row is held in the view model's selectedItem
 * LiveData. Clicking an in-app row writes it, and every in-app holder observes it to redraw its
 * own highlight. DiffUtil matches rows by a per-kind identity and compares their contents by
 * equality.
 */
package app.membership.ui

import ai.telvabex.vito.data.model.InAppItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.TrackerHolder
import app.auth.formatPrice
import app.auth.gotoEldeLinActivity
import app.auth.gotoTermActivity
import app.ui.binding.ItemMembershipBenefitBinding
import app.ui.binding.ItemMembershipFooterBinding
import app.ui.binding.ItemMembershipHeaderBinding
import app.ui.binding.ItemMembershipInAppItemBinding
import app.util.dpToPx
import app.util.extractPeriodMonth
import app.visible.model.PaymentDescription
import com.mingchuangyi.sujibao.R

/**
 * lifecycleOwner scopes the selectedItem observers that each InAppItemViewHolder registers; they
 * stay registered until that owner is destroyed, not when a holder is recycled.
 */
class MembershipAdapter(private val viewModel: MembershipViewModel, private val lifecycleOwner: LifecycleOwner) :
    ListAdapter<MembershipViewModel.Item, RecyclerView.ViewHolder>(diff) {

    /**
     * The when has no else branch, so Item must be a sealed type with exactly these kinds; a new
     * kind needs a branch here and a matching layout branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) =
        when (getItemAt(position)) {
            is MembershipViewModel.Item.Header -> R.layout.item_membership_header
            is MembershipViewModel.Item.Benefit -> R.layout.item_membership_benefit
            is MembershipViewModel.Item.InApp -> R.layout.item_membership_in_app_item
            is MembershipViewModel.Item.Footer -> R.layout.item_membership_footer
        }

    /**
     * getItem throws for indexes outside the list, such as -1, which is why every caller wraps it
     * in runCatching and treats failure as null.
     */
    private fun getItemAt(position: Int) = getItem(position)

    /**
     * Any view type other than these four layouts ends in IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            R.layout.item_membership_header ->
                HeaderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))
            R.layout.item_membership_benefit ->
                BenefitViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))
            R.layout.item_membership_in_app_item ->
                InAppItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))
            R.layout.item_membership_footer ->
                FooterViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))
            else -> error("Illegal state")
        }

    /**
     * Each branch casts the item inside runCatching, so a holder that does not match its item is
     * left unbound instead of crashing. The footer needs no binding because its listeners are set
     * once in init.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> kotlin.runCatching { getItemAt(position) as MembershipViewModel.Item.Header }.getOrNull()
                ?.also { item ->
                    holder.binding.title.text = "${item.spec.title} ${holder.itemView.context.getString(R.string.membership)}"
                }
            is BenefitViewHolder -> kotlin.runCatching { getItemAt(position) as MembershipViewModel.Item.Benefit }.getOrNull()
                ?.also { item ->
                    item.benefit.also { benefit ->
                        holder.binding.icon.setImageResource(when (benefit) {
                            is PaymentDescription.ZeroCode
                            -> R.drawable.ic_m_infinity
                            is PaymentDescription.OneCode
                            -> R.drawable.ic_m_record
                            is PaymentDescription.TwoCode
                            -> R.drawable.ic_m_txt
                            is PaymentDescription.ThreeCode
                            -> R.drawable.ic_m_call
                            is PaymentDescription.FourCode
                            -> R.drawable.ic_m_fast
                            is PaymentDescription.FiveCode
                            -> R.drawable.ic_m_coin
                            is PaymentDescription.SixCode
                            -> R.drawable.ic_m_cloud
                            else -> 0
                        })
                        // The divider check below reads the item before this one. For the first
                        // row the index is -1, getItem throws and the divider is hidden. With rows
                        // Header, Benefit, Benefit, only the third row shows a divider.
                        holder.binding.title.text = benefit.description
                        // The divider is shown only between two consecutive benefit rows
                        holder.binding.divider.visibility = if (kotlin.runCatching { getItemAt(holder.adapterPosition - 1) as? MembershipViewModel.Item.Benefit }.getOrNull() != null) View.VISIBLE else View.GONE
                    }

                }
            is InAppItemViewHolder -> kotlin.runCatching { getItemAt(position) as MembershipViewModel.Item.InApp }.getOrNull()
                ?.also { item ->
                    item.item.also { inApp ->
                        holder.apply {
                            binding.title.text = inApp.title
                            binding.description.text = inApp.description
                            // The original price is always formatted, but it is shown only when
                            // discount is above zero, so a zero or negative discount hides it.
                            binding.originPrice.text = inApp.originPrice.formatPrice()
                            if (inApp.discount > 0) {
                                binding.originPrice.visibility = View.VISIBLE
                            } else {
                                binding.originPrice.visibility = View.GONE
                            }
                            binding.price.text = inApp.price.formatPrice()

                            // With a 6-month period the row is tagged popular, with 12 months it
                            // is tagged as most discounted, and with any other period the tag is
                            // hidden. A reused holder therefore never keeps an old tag.
                            if (extractPeriodMonth(inApp.product.period) == 6)  {
                                binding.tag.setText(R.string.membership_item_tag_popular)
                                binding.tag.visibility = View.VISIBLE
                            } else if (extractPeriodMonth(inApp.product.period) == 12)  {
                                binding.tag.setText(R.string.membership_item_tag_discounted_most)
                                binding.tag.visibility = View.VISIBLE
                            } else {
                                binding.tag.visibility = View.GONE
                            }

                            // Only an in-app row that directly follows a benefit row gets the 24dp
                            // top gap, so just the first in-app row after the benefits is pushed
                            // down.
                            val topMargin =  if (kotlin.runCatching { getItemAt(adapterPosition - 1) as? MembershipViewModel.Item.Benefit }.getOrNull() != null) {
                                dpToPx(24f)
                            } else {
                                0
                            }

                            // The top margin is written on every bind because holders are reused.
                            // The start, end and bottom margins are copied back unchanged.
                            binding.root.layoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                                setMargins(marginStart, topMargin, marginEnd, bottomMargin)
                            }

                            // Selection is checked again on bind because a recycled holder may
                            // last have shown a different item.
                            updateSelection(inApp)
                        }
                    }

                }

            is FooterViewHolder -> { }
            else -> { }
        }
    }

    inner class InAppItemViewHolder(val binding: ItemMembershipInAppItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The match is by id rather than by object, so a new InAppItem instance with the same id
         * stays selected. A null selection clears every row.
         */
        fun updateSelection(inApp: InAppItem) {
            val selected = viewModel.selectedItem.value
            if (selected != null && selected.id == inApp.id) {
                binding.root.setBackgroundResource(R.drawable.bg_rectangle_round_6dp_border_primary_2dp)
                binding.radio.isChecked = true
            } else {
                binding.root.setBackgroundResource(R.drawable.bg_ripple_rectangle_round_6dp)
                binding.radio.isChecked = false
            }
        }

        init {
            // On each selection change the holder looks up whatever item it currently shows. If it
            // is not bound, adapterPosition is -1, the lookup fails and nothing is redrawn.
            viewModel.selectedItem.observe(lifecycleOwner, Observer {
                kotlin.runCatching { getItemAt(adapterPosition) as? MembershipViewModel.Item.InApp }.getOrNull()
                    ?.also { item -> updateSelection(item.item) }
            })
            // Writing selectedItem fires every in-app holder's observer, so the old row clears and
            // the new one highlights without notifying the adapter. Setting value requires the
            // main thread, where click callbacks run.
            binding.root.setOnClickListener {
                kotlin.runCatching { getItemAt(adapterPosition) as? MembershipViewModel.Item.InApp }.getOrNull()
                    ?.also { item -> viewModel.selectedItem.value = item.item }
            }
        }
    }

    inner class BenefitViewHolder(val binding: ItemMembershipBenefitBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    inner class HeaderViewHolder(val binding: ItemMembershipHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    inner class FooterViewHolder(val binding: ItemMembershipFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // These listeners do not depend on any item, so they are set once at creation. The
            // action button logs an event with no parameters before it navigates.
            binding.actionButton.setOnClickListener { view ->
                TrackerHolder.tracker.logEvent("mbship_eldelin", null)
                view.context.gotoEldeLinActivity()
            }
            binding.textView.setOnClickListener { view ->
                view.context.gotoTermActivity()
            }
        }
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<MembershipViewModel.Item>() {
            // Content equality relies on Item's equals, so any change in a row's fields rebinds
            // that row.
            override fun areContentsTheSame(oldItem: MembershipViewModel.Item, newItem: MembershipViewModel.Item) =
                oldItem == newItem

            // Header rows match by spec id, benefit rows by equal benefit, and in-app rows by item
            // id. Any two footers count as the same row, and rows of different kinds never match.
            override fun areItemsTheSame(oldItem: MembershipViewModel.Item, newItem: MembershipViewModel.Item) =
                when(oldItem) {
                    is MembershipViewModel.Item.Header
                    -> newItem is MembershipViewModel.Item.Header && oldItem.spec.id == newItem.spec.id
                    is MembershipViewModel.Item.Benefit
                    -> newItem is MembershipViewModel.Item.Benefit && oldItem.benefit == newItem.benefit
                    is MembershipViewModel.Item.InApp
                    -> newItem is MembershipViewModel.Item.InApp && oldItem.item.id == newItem.item.id
                    is MembershipViewModel.Item.Footer
                    -> newItem is MembershipViewModel.Item.Footer
                }
        }
    }
}
