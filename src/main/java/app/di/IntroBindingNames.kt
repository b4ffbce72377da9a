/*
 * Gives the intro screens the view names their layouts use, as read-only extension properties on
 * the shared binding classes that actually hold those views. Each getter returns the named binding
 * field on every read, so nothing is stored or copied and an alias always shows the binding's
 * current view. The same alias name (desc, desc1, desc2) is declared on several binding types, and
 * Kotlin picks the one that matches the receiver's static type at the call site.
 */
package app.di

import app.ui.binding.IllustBinding
import app.ui.binding.IllustBindingBase
import app.ui.binding.ItemIconBinding
import app.ui.binding.OnboardingBindingBase
import app.ui.binding.OnboardingPagerBinding
import app.ui.binding.SettingsSwitchBinding
import app.ui.binding.DetailBaseBinding
import app.ui.binding.SimpleItemBinding
import app.ui.binding.TitleBinding2
import app.ui.binding.TitleTextBinding

// The intro pages name their views by the layout ids; the binding classes keep them under other
// field names. Each alias below reads the field the layout id is bound to.

// fragment_welcome_about_coin, _about_membership, _about_export, _change_free: "desc"
val TitleTextBinding.desc get() = titleText
val TitleBinding2.desc get() = titleText
val SimpleItemBinding.desc get() = textView
/**
 * Declared on the base class, so this desc and iconView below apply to whatever binding is typed
 * as IllustBindingBase where it is read.
 */
val IllustBindingBase.desc get() = titleText
// fragment_welcome_change_free (IllustBinding2 in the mapper): icon_view, the pulsing "free" illustration
val IllustBindingBase.iconView get() = illustFree

// fragment_welcome_cloud: desc_1, desc_2, desc_3, cloud_switch
val SettingsSwitchBinding.desc1 get() = titleText
/**
 * The cloud screen's three lines sit in the switch row's title, description and value texts, so
 * desc3 is the row's value text.
 */
val SettingsSwitchBinding.desc2 get() = descriptionText
val SettingsSwitchBinding.desc3 get() = valueText
val SettingsSwitchBinding.cloudSwitch get() = toggleSwitch

// fragment_welcome_app_description: desc, ggotgaru, scroll_anim_image
val IllustBinding.desc get() = tagText
val IllustBinding.ggotgaru get() = ggotgaruImage
val IllustBinding.scrollAnimImage get() = illustBackground

// fragment_welcome_membership: title, joined_at, desc_1, tag, desc_2
val DetailBaseBinding.title get() = statusText
/**
 * The membership ids do not follow the binding's roles: the join date is in valueText and the tag
 * in dateText, so layout role changes must be checked against all five.
 */
val DetailBaseBinding.joinedAt get() = valueText
val DetailBaseBinding.desc1 get() = titleText
val DetailBaseBinding.tag get() = dateText
val DetailBaseBinding.desc2 get() = subtitleText

// fragment_welcome_rec_setting: desc_1, desc_2, icon_glow_1_1 .. icon_glow_2_2
val OnboardingBindingBase.desc1 get() = titleText
val OnboardingBindingBase.desc2 get() = descText
val OnboardingBindingBase.iconGlow11 get() = icon1
val OnboardingBindingBase.iconGlow12 get() = icon2
/**
 * The second glow row reads glow1A and glow1B; only the first row's aliases read the plain icons.
 */
val OnboardingBindingBase.iconGlow21 get() = glow1A
val OnboardingBindingBase.iconGlow22 get() = glow1B

// fragment_welcome_sns_invitation: desc, illust_qq, illust_wechat
val ItemIconBinding.desc get() = titleText
val ItemIconBinding.illustQq get() = leftIcon
val ItemIconBinding.illustWechat get() = rightIcon

// activity_welcome: next_btn
val OnboardingPagerBinding.nextBtn get() = nextButton
