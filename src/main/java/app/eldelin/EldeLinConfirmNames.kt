/*
 * Lets the coin-shop confirm screen use its layout ids and model terms against the shared binding
 * classes and data models, through extension properties that forward to the fields that actually
 * hold them. trackEvent forwards to BaseActivity.logEvent. Every getter reads through on each
 * call, so nothing is cached.
 */
package app.eldelin

import ai.telvabex.vito.data.model.InAppItem
import ai.telvabex.vito.data.model.Record
import app.ui.BaseActivity
import app.ui.binding.DetailRowBinding
import app.ui.binding.FlexTextBinding
import app.ui.binding.HomeBinding
import app.ui.binding.ToolbarBindingBase

/** The confirm screen's views (activity_coin_shop_confirm): buy button, item-info and price-info includes. */
val HomeBinding.btnBuy get() = backButton
/**
 * itemInfo and priceInfo are the included layouts' bindings, reached through the top bar and
 * footer. Their own views are named by the FlexTextBinding and DetailRowBinding aliases below.
 */
val HomeBinding.itemInfo get() = topBarBinding
val HomeBinding.priceInfo get() = footerBinding
val ToolbarBindingBase.title get() = titleText

/** layout_coin_shop_confirm_item_info, by id (see MemoRangeBinding). */
val FlexTextBinding.itemTitle get() = titleText
val FlexTextBinding.rangeFromName get() = subtitleText
val FlexTextBinding.rangeFromRecDate get() = descriptionText
val FlexTextBinding.rangeToName get() = timeText
val FlexTextBinding.rangeToRecDate get() = statusText
val FlexTextBinding.rangeSize get() = tagText

/** layout_coin_shop_confirm_price_info, by id (see PriceBinding). */
val DetailRowBinding.originPrice get() = fourthText
val DetailRowBinding.discountLabel get() = secondText
val DetailRowBinding.discount get() = firstText
val DetailRowBinding.discountedPrice get() = thirdText

/** A pack only the first purchase may buy. */
val InAppItem.Property.firstOnly: Boolean get() = buyOnce

/** The price after the discount, in whole units. */
val InAppItem.discountedPrice: Long get() = price

/** A record's partner name and number and its date, as the range rows show them. */
val Record.name: String? get() = partnerName
val Record.number: String? get() = partnerNumber
val Record.date get() = recDate

/**
 * Passes the event name through unchanged and returns whatever logEvent returns.
 */
fun BaseActivity.trackEvent(event: String) = logEvent(event)
