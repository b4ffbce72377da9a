/*
 * Extension properties and functions that let the membership screens read bindings, billing state,
 * models and analytics under the names they use. Most forward to one field on every read. A few
 * derive a value instead: inAppMembership builds a new object, startedAt on MembershipSpec is
 * always null, and logEvent casts the lazy value.
 */
package app.membership.ui

import ai.telvabex.vito.data.model.InAppMembership
import ai.telvabex.vito.data.model.MembershipSpec
import ai.telvabex.vito.data.model.UsedCoupon
import ai.telvabex.vito.data.model.UserMembership
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.controller.ChinaBillingClient
import app.ui.binding.DialogBinding3
import app.ui.binding.ItemMembershipBenefitBinding
import app.ui.binding.ItemMembershipFooterBinding
import app.ui.binding.ItemMembershipInAppItemBinding
import app.ui.binding.ProductItemBindingBase
import app.ui.binding.ToolbarBindingBase
import c.a.a.repository.AnalyticsTracker
import java.util.Date

/*
 * Names the membership screens use for members the bindings and models carry under other names.
 */

// fragment_membership_status (MembershipStatusBinding) passes its views up to DialogBinding3.
val DialogBinding3.currentMembership: TextView get() = messageText
val DialogBinding3.inUseStatus: TextView get() = titleText
val DialogBinding3.benefits: TextView get() = cancelText
val DialogBinding3.range: TextView get() = okText
val DialogBinding3.extend: Button get() = confirmButton
val ToolbarBindingBase.title: TextView get() = titleText

val ItemMembershipBenefitBinding.icon: ImageView get() = image
val ItemMembershipFooterBinding.actionButton: Button get() = coinShop
val ItemMembershipFooterBinding.textView: TextView get() = serviceTerm

/** The struck-through price above the sale price (ProductItemBinding's subtitle). */
val ItemMembershipInAppItemBinding.originPrice: TextView get() = (this as ProductItemBindingBase).subtitleText

val ChinaBillingClient.BillingState.Failure.messageId: Int get() = msgId

/** The fragment keeps the billing client as a Lazy (PayOptionClickHandler reads it as one). */
val Lazy<ChinaBillingClient>.state get() = value.state

/**
 * Works on any Lazy, but its value must be an AnalyticsTracker or the cast throws. Reading it also
 * creates the lazy value.
 */
fun Lazy<*>.logEvent(event: String, params: Bundle?) = (value as AnalyticsTracker).logEvent(event, params)

/** When the coupon was used: the start of the membership it gave. */
val UsedCoupon.usedAt: Long get() = startAt

/** A plan carries no start time of its own; the start comes from the in-app membership or the coupon. */
val MembershipSpec.startedAt: Long? get() = null

/** The in-app purchase period the membership runs on, from its own start and end. */
val UserMembership.inAppMembership: InAppMembership?
    get() = if (startAt.time > 0L) InAppMembership(7, inAppItem?.id ?: 0, startAt, endAt) else null

val InAppMembership.startedAt: Date get() = startAt

fun UserMembership.getEndDate(): Date? = expiresAt
