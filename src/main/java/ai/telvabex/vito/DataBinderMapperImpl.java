/*
 * Turns a layout id and the tag on an inflated view into the matching ViewDataBinding object, and
 * also answers the reverse lookups the data binding library needs. A layout id is first mapped to
 * a dense index from 1 to 167 by LAYOUT_ID_TO_INDEX. getDataBinder splits that index into groups
 * of fifty: indices up to 100 are handled inline, and 101 to 167 are handed to two helpers. Each
 * branch checks the view's tag string before constructing a binding. getLayoutId goes from a tag
 * to a layout id through InnerLayoutIdLookup, and convertBrIdToString goes from a variable id to
 * its name through InnerBrLookup. All of these tables live in static initializers, so indices,
 * case labels and tag strings must be kept in step by hand.
 */
package ai.telvabex.vito;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActionPopupBindingImpl;
import app.ui.binding.AgreementBinding;
import app.ui.binding.AlertDialogBinding;
import app.ui.binding.AppBarBinding;
import app.ui.binding.AppBarBinding2;
import app.ui.binding.ArsDialogContBinding;
import app.ui.binding.AutoStartGuideBinding;
import app.ui.binding.BlockedUserBinding;
import app.ui.binding.BubbleBinding;
import app.ui.binding.BusinessInfoBinding;
import app.ui.binding.CaptureListBinding;
import app.ui.binding.CaptureOptionBinding;
import app.ui.binding.CellularSettingsBinding;
import app.ui.binding.ChatItemBinding;
import app.ui.binding.ChatItemBinding2;
import app.ui.binding.CloudDrawerBinding;
import app.ui.binding.CloudSettingsBinding;
import app.ui.binding.CoinBannerBinding;
import app.ui.binding.CoinChargeBinding;
import app.ui.binding.EldeLinBinding;
import app.ui.binding.EldeLinBinding2;
import app.ui.binding.EldeLinConfirmBinding;
import app.ui.binding.ConfirmDialogBinding2;
import app.ui.binding.ConfirmDialogBinding3;
import app.ui.binding.ConfirmDialogBindingImpl;
import app.ui.binding.ContactDialogBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.ControllerBinding;
import app.ui.binding.CountButtonListBinding;
import app.ui.binding.CountListBinding;
import app.ui.binding.CouponRegisterBinding;
import app.ui.binding.DateBindingImpl;
import app.ui.binding.DateOverlayBinding;
import app.ui.binding.DateThumbBinding;
import app.ui.binding.DescBindingImpl;
import app.ui.binding.DialogBinding;
import app.ui.binding.DialogBinding2;
import app.ui.binding.DialogBinding4;
import app.ui.binding.DividerBinding;
import app.ui.binding.EmptyListBinding;
import app.ui.binding.EmptyRecyclerBinding;
import app.ui.binding.ExpandableItemBinding;
import app.ui.binding.ExpandableListBindingImpl;
import app.ui.binding.FeedbackBinding;
import app.ui.binding.GuideButtonBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.HintTextBinding;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.IllustBinding2;
import app.ui.binding.IllustDescBinding;
import app.ui.binding.IllustItemBinding;
import app.ui.binding.IllustScreenBinding;
import app.ui.binding.ImageTitleItemBinding;
import app.ui.binding.InviteBinding;
import app.ui.binding.InviteShareBinding;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.ItemDescBinding;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.LinearContainerBinding;
import app.ui.binding.LinearLayoutBinding;
import app.ui.binding.ListItemIconBinding;
import app.ui.binding.LoadingBinding;
import app.ui.binding.LoadingBinding2;
import app.ui.binding.LoadingBubbleBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.LoginMethodBinding;
import app.ui.binding.LogoutBinding;
import app.ui.binding.MainBinding2;
import app.ui.binding.MainContentBinding;
import app.ui.binding.MainFragmentBinding;
import app.ui.binding.MainTabsBinding2;
import app.ui.binding.MainToolbarBinding;
import app.ui.binding.MembershipBinding;
import app.ui.binding.MembershipBinding2;
import app.ui.binding.MembershipStatusBinding;
import app.ui.binding.MemoEditBindingImpl;
import app.ui.binding.MemoRangeBinding;
import app.ui.binding.MemoScrollBinding;
import app.ui.binding.MemoSummaryBinding;
import app.ui.binding.MemoToolbarBinding2;
import app.ui.binding.MenuItemBinding;
import app.ui.binding.MenuListBinding;
import app.ui.binding.MenuListBinding2;
import app.ui.binding.OnboardingBinding;
import app.ui.binding.OnboardingPagerBinding2;
import app.ui.binding.OverlayBinding;
import app.ui.binding.PartnerListItemBinding;
import app.ui.binding.PartnerListItemBinding2;
import app.ui.binding.PartnerSectionItemBinding;
import app.ui.binding.PayMethodBinding;
import app.ui.binding.PaymentBinding;
import app.ui.binding.PermissionGuideBinding;
import app.ui.binding.PinInputBinding;
import app.ui.binding.PlanCardBinding;
import app.ui.binding.PlayFlowBinding;
import app.ui.binding.PlayItemBinding;
import app.ui.binding.PlayerSeekBarBinding;
import app.ui.binding.PlayingBubbleImpl;
import app.ui.binding.PriceBinding;
import app.ui.binding.PriceItemBinding;
import app.ui.binding.PriceItemBinding2;
import app.ui.binding.ProductItemBinding;
import app.ui.binding.ProfileItemBinding;
import app.ui.binding.ProfileRetryBinding;
import app.ui.binding.ProfileTransBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ProgressMessageBinding;
import app.ui.binding.PromoDialogBinding;
import app.ui.binding.PurchaseConfirmBinding;
import app.ui.binding.PurchaseItemBinding;
import app.ui.binding.RecordConfirmBinding;
import app.ui.binding.RecordHintBinding;
import app.ui.binding.RecordItemBinding;
import app.ui.binding.RecordItemBinding2;
import app.ui.binding.RecordItemBinding3;
import app.ui.binding.RecordSelectBinding;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.RefundBinding;
import app.ui.binding.RefundItemBinding;
import app.ui.binding.SampleLoadingBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.SearchListBindingImpl;
import app.ui.binding.SearchResultBinding;
import app.ui.binding.SearchResultBinding2;
import app.ui.binding.SearchToolbarBinding;
import app.ui.binding.SectionItemBinding;
import app.ui.binding.SecuritySettingsBinding;
import app.ui.binding.SelectionToolbarBinding;
import app.ui.binding.SettingsPushBinding;
import app.ui.binding.ShareBinding;
import app.ui.binding.SignInScreenBinding;
import app.ui.binding.SimpleContainerBinding;
import app.ui.binding.SimpleLayoutBinding;
import app.ui.binding.SimpleTextBinding;
import app.ui.binding.SingleTextBinding;
import app.ui.binding.SlidingListBinding;
import app.ui.binding.SpamDialogImpl;
import app.ui.binding.SpeakerSwitchBinding;
import app.ui.binding.SplashBinding;
import app.ui.binding.SummaryBinding;
import app.ui.binding.SystemMessageBinding;
import app.ui.binding.TermsBinding;
import app.ui.binding.TextBinding;
import app.ui.binding.TitleLayoutBinding;
import app.ui.binding.TitleOkDialogBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.ToolbarBinding2;
import app.ui.binding.ToolbarBinding3;
import app.ui.binding.ToolbarInUseBinding;
import app.ui.binding.ToolbarInfoBindingImpl;
import app.ui.binding.TranscriptBinding2;
import app.ui.binding.TranscriptItemBinding;
import app.ui.binding.TransBubbleBinding;
import app.ui.binding.TransItemBinding;
import app.ui.binding.TransRecordBinding;
import app.ui.binding.TransTextBubbleBinding;
import app.ui.binding.TranslationBinding;
import app.ui.binding.TranslationBubbleBinding;
import app.ui.binding.TypeLabelBinding;
import app.ui.binding.TypeListBinding;
import app.ui.binding.UnlockBinding;
import app.ui.binding.UserInfoBinding;
import app.ui.binding.WalletTabsBindingImpl;
import app.ui.binding.WebViewBinding;
import app.ui.binding.WebViewPageBinding;
import app.ui.binding.WithdrawBinding;
import app.ui.binding.WithdrawConfirmBindingImpl;
import app.ui.binding.WithdrawReasonBinding;

import com.mingchuangyi.sujibao.BR;
import com.mingchuangyi.sujibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every method reads only static tables, so any two instances behave
 * identically. The three tables are keyed differently: LAYOUT_ID_TO_INDEX by layout id, the switch
 * cases by index, and InnerLayoutIdLookup by tag string. A layout that appears in one of them but
 * not the others either gets no binding (null) or a layout id of 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a key that was never put, so the numbering starts at 1 and 0
   * means "not a layout this mapper knows". getDataBinder relies on that with its
   * localizedLayoutId > 0 test. The initial capacity of 167 equals the number of entries below, so
   * the static block fills it without the backing arrays having to grow.
   */
  public static final SparseIntArray LAYOUT_ID_TO_INDEX = new SparseIntArray(167);

  static {
    // Entries run alphabetically by layout name with consecutive indices. The number given to each
    // layout must equal the case label that builds its binding. Here activity_coin_history gets 1,
    // and case 1 in getDataBinder checks "layout/activity_coin_history_0". Renumbering one entry
    // without moving its case would send that layout to another layout's branch, which then throws
    // on the tag mismatch.
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_coin_history, 1);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_coin_refund, 2);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_coin_shop, 3);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_coin_shop_confirm, 4);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_coupon, 5);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_hawaii, 6);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_invite, 7);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_launch, 8);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_lock_setting, 9);
    // activity_main gets index 10, which is in group 0 because (10 - 1) / 50 = 0, so its binding
    // is built by the first inline switch.
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_main, 10);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_manage_block, 11);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_mark_down, 12);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_membership, 13);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_memo_edit, 14);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_net_setting, 15);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_noti_setting, 16);
    // activity_partner gets a single index, 17, even though InnerLayoutIdLookup lists two tags for
    // it. The two layout variants share one layout id, so they also share one index and are told
    // apart only by the tag inside case 17.
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_partner, 17);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_pin_lock, 18);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_profile, 19);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_sample_partner, 20);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_search, 21);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_settings, 22);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_term, 23);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_webview, 24);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_welcome, 25);
    LAYOUT_ID_TO_INDEX.put(R.layout.activity_withdraw, 26);
    // From here on the names no longer start with activity_, but the numbering simply continues;
    // the grouping depends only on the number, never on the name prefix.
    LAYOUT_ID_TO_INDEX.put(R.layout.banner_view, 27);
    LAYOUT_ID_TO_INDEX.put(R.layout.bottom_default_controller, 28);
    LAYOUT_ID_TO_INDEX.put(R.layout.bottom_play_controller, 29);
    LAYOUT_ID_TO_INDEX.put(R.layout.bottom_search_controller, 30);
    LAYOUT_ID_TO_INDEX.put(R.layout.btn_login_qq, 31);
    LAYOUT_ID_TO_INDEX.put(R.layout.btn_login_wechat, 32);
    LAYOUT_ID_TO_INDEX.put(R.layout.capture_overlay_menu, 33);
    LAYOUT_ID_TO_INDEX.put(R.layout.content_main, 34);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_block_partner, 35);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_call_catcher_not_working, 36);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_coin_buy_success, 37);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_coin_payback, 38);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_context, 39);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_extend_membership, 40);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_join_present, 41);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_not_enough_budget, 42);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_permission, 43);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_popup, 44);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_profile, 45);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_progress, 46);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_promotion_popup, 47);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_promotion_popup_invite_migration, 48);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_promotion_popup_md, 49);
    // Index 50 is the last index of group 0, since (50 - 1) / 50 = 0. dialog_record_own is
    // therefore matched in the first inline switch.
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_record_own, 50);
    // Index 51 starts group 1, since (51 - 1) / 50 = 1. dialog_search_result is therefore matched
    // in the second inline switch.
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_search_result, 51);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_select_pay, 52);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_start_guide, 53);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_subs_terminate, 54);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_trans_pack_failed_with_refund, 55);
    LAYOUT_ID_TO_INDEX.put(R.layout.dialog_under_maintenance, 56);
    // fragment_blockcontacts gets 57, which lands in group 1 because (57 - 1) / 50 = 1.
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_blockcontacts, 57);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_coin_history, 58);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_coin_order, 59);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_login, 60);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_login_2, 61);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_membership_status, 62);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_partner_list, 63);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_record_list, 64);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_record_timeline, 65);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_search_list, 66);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_search_result, 67);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_term_agree, 68);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_transcript_list, 69);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_welcome_about_coin, 70);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_welcome_about_export, 71);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_welcome_about_membership, 72);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_welcome_app_description, 73);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_welcome_change_free, 74);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_welcome_cloud, 75);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_welcome_membership, 76);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_welcome_rec_setting, 77);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_welcome_sns_invitation, 78);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_withdraw_confirm, 79);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_withdraw_intro, 80);
    LAYOUT_ID_TO_INDEX.put(R.layout.fragment_withdraw_reason, 81);
    // item_benefit gets 82, which lands in group 1 because (82 - 1) / 50 = 1, so it is still
    // handled inline rather than by a helper.
    LAYOUT_ID_TO_INDEX.put(R.layout.item_benefit, 82);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_benefit_welcome_membership, 83);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_coin_history_charge, 84);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_coin_history_usage, 85);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_coin_shop_complete, 86);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_coin_shop_empty, 87);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_coin_shop_first_only, 88);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_coin_shop_fixed_footer, 89);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_coin_shop_pack_header, 90);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_coin_shop_progress, 91);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_coin_shop_trans_pack_footer, 92);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_contact, 93);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_contact_header, 94);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_dialog, 95);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_in_app_item, 96);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_membership_benefit, 97);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_membership_footer, 98);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_membership_header, 99);
    // Index 100 is the last inline index, since (100 - 1) / 50 = 1. Every index above it is handed
    // to a helper method.
    LAYOUT_ID_TO_INDEX.put(R.layout.item_membership_in_app_item, 100);
    // Index 101 starts group 2, since (101 - 1) / 50 = 2. item_membership_spec is therefore built
    // by getDataBinderFrom101To150.
    LAYOUT_ID_TO_INDEX.put(R.layout.item_membership_spec, 101);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_partner_list, 102);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_partner_list_divider, 103);
    // item_record gets 104, and (104 - 1) / 50 = 2. Its binding is built in
    // getDataBinderFrom101To150 at case 104.
    LAYOUT_ID_TO_INDEX.put(R.layout.item_record, 104);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_record_date_header, 105);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_record_footer, 106);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_sample_dialog_me, 107);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_sample_dialog_me_cont, 108);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_sample_dialog_partner, 109);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_sample_dialog_partner_cont, 110);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_sample_loading, 111);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_sample_partner, 112);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_search_expandable, 113);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_search_nothing_in_service_day, 114);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_search_partner, 115);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_search_trans, 116);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_search_trans_cont, 117);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_setting, 118);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_suggestion, 119);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_tag_view, 120);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_capture, 121);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_date_divider, 122);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_dialog_ars, 123);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_dialog_ars_cont, 124);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_dialog_me, 125);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_dialog_me_cont, 126);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_dialog_partner, 127);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_dialog_partner_cont, 128);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_rating, 129);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_record_header, 130);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_record_info, 131);
    LAYOUT_ID_TO_INDEX.put(R.layout.item_trans_record_sticky, 132);
    LAYOUT_ID_TO_INDEX.put(R.layout.layout_coin_history_page, 133);
    LAYOUT_ID_TO_INDEX.put(R.layout.layout_coin_shop_confirm_item_info, 134);
    LAYOUT_ID_TO_INDEX.put(R.layout.layout_coin_shop_confirm_payment_info, 135);
    LAYOUT_ID_TO_INDEX.put(R.layout.layout_coin_shop_confirm_price_info, 136);
    LAYOUT_ID_TO_INDEX.put(R.layout.layout_my_coin, 137);
    LAYOUT_ID_TO_INDEX.put(R.layout.layout_share_view, 138);
    LAYOUT_ID_TO_INDEX.put(R.layout.more_drawer_header, 139);
    LAYOUT_ID_TO_INDEX.put(R.layout.more_drawer_header_account, 140);
    LAYOUT_ID_TO_INDEX.put(R.layout.more_header_item, 141);
    LAYOUT_ID_TO_INDEX.put(R.layout.more_header_item_button, 142);
    LAYOUT_ID_TO_INDEX.put(R.layout.record_info_closed, 143);
    LAYOUT_ID_TO_INDEX.put(R.layout.record_info_failed, 144);
    LAYOUT_ID_TO_INDEX.put(R.layout.record_info_locked, 145);
    LAYOUT_ID_TO_INDEX.put(R.layout.record_info_locked_big, 146);
    LAYOUT_ID_TO_INDEX.put(R.layout.record_info_opened, 147);
    LAYOUT_ID_TO_INDEX.put(R.layout.record_info_processing, 148);
    LAYOUT_ID_TO_INDEX.put(R.layout.record_info_too_long, 149);
    // Index 150 is the last index of group 2, since (150 - 1) / 50 = 2. tag_event is still handled
    // by getDataBinderFrom101To150.
    LAYOUT_ID_TO_INDEX.put(R.layout.tag_event, 150);
    // Index 151 starts group 3, since (151 - 1) / 50 = 3. thumb_fastscroll is therefore built by
    // getDataBinderFrom151To167.
    LAYOUT_ID_TO_INDEX.put(R.layout.thumb_fastscroll, 151);
    LAYOUT_ID_TO_INDEX.put(R.layout.toast_bubble_click, 152);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_capture, 153);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_eldelin, 154);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_default, 155);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_info, 156);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_main, 157);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_membership, 158);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_memo, 159);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_partner, 160);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_record_list, 161);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_search, 162);
    LAYOUT_ID_TO_INDEX.put(R.layout.toolbar_trans_edit, 163);
    LAYOUT_ID_TO_INDEX.put(R.layout.view_main_empty, 164);
    LAYOUT_ID_TO_INDEX.put(R.layout.view_main_empty_due_to_offline, 165);
    LAYOUT_ID_TO_INDEX.put(R.layout.view_main_loading, 166);
    // 167 is the highest index and gives (167 - 1) / 50 = 3. A layout appended as 168 through 200
    // would still fall in group 3 and would need its own case in getDataBinderFrom151To167. From
    // 201 on, the group would be 4, which has no branch, so getDataBinder would return null for
    // it.
    LAYOUT_ID_TO_INDEX.put(R.layout.view_main_permission_guide, 167);
  }

  /**
   * Reports the one other mapper this one depends on: the base adapters mapper from the androidx
   * data binding library. The list is sized 1 because exactly one entry is added. Each call builds
   * a new list and a new mapper instance; nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It returns null when
   * layoutId has no entry in LAYOUT_ID_TO_INDEX. It throws RuntimeException when the view has no
   * tag, and IllegalArgumentException when the tag is not one of the strings accepted for that
   * layout. Otherwise it constructs a new binding from component and view on every call, with no
   * reuse. The component argument is passed to the binding constructor unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id that was never registered, this yields 0. The next test then skips all dispatch
    // and falls through to the final return null, without ever touching the view.
    int localizedLayoutId = LAYOUT_ID_TO_INDEX.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to this mapper. Views of other layouts may
      // therefore have no tag without causing an exception.
      final Object tag = view.getTag();
      // A known layout whose view has no tag fails here with this generic message, before any
      // branch runs. Each case below can therefore assume a non-null tag, and its own message only
      // ever reports a wrong tag, not a missing one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50 indices
      int group = (localizedLayoutId - 1) / 50;
      // Worked values: index 34 gives (34 - 1) / 50 = 0, index 51 gives 1, index 104 gives 2, and
      // index 167 gives 3. Integer division truncates, and the index is at least 1 at this point,
      // so the group is never negative.
      if(group == 0) {
        // Each case calls equals on the string literal with the tag as argument. A tag of any type
        // other than String therefore simply fails to match instead of throwing. The string must
        // match exactly, including the "layout/" prefix and the "_0" suffix.
        switch(localizedLayoutId) {
          // Case 1 accepts only "layout/activity_coin_history_0" and builds WalletTabsBindingImpl.
          // The class chosen for each layout is whatever the case constructs, not something
          // derived from the layout name.
          case  1: {
            if("layout/activity_coin_history_0".equals(tag)) {
              return new WalletTabsBindingImpl(component, view);
            }
            // The message names the layout and echoes the received tag. A tag belonging to some
            // other layout, reaching this branch because of a wrong index, would show up here as a
            // mismatch.
            throw new IllegalArgumentException("The tag for activity_coin_history is invalid. Received: " + tag);
          }
          case  2: {
            if("layout/activity_coin_refund_0".equals(tag)) {
              return new RefundBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coin_refund is invalid. Received: " + tag);
          }
          case  3: {
            if("layout/activity_coin_shop_0".equals(tag)) {
              return new EldeLinBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coin_shop is invalid. Received: " + tag);
          }
          case  4: {
            if("layout/activity_coin_shop_confirm_0".equals(tag)) {
              return new EldeLinConfirmBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coin_shop_confirm is invalid. Received: " + tag);
          }
          case  5: {
            if("layout/activity_coupon_0".equals(tag)) {
              return new CouponRegisterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
          }
          case  6: {
            if("layout/activity_hawaii_0".equals(tag)) {
              return new MenuListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_hawaii is invalid. Received: " + tag);
          }
          case  7: {
            if("layout/activity_invite_0".equals(tag)) {
              return new InviteBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
          }
          case  8: {
            if("layout/activity_launch_0".equals(tag)) {
              return new SplashBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
          }
          case  9: {
            if("layout/activity_lock_setting_0".equals(tag)) {
              return new SecuritySettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_lock_setting is invalid. Received: " + tag);
          }
          // activity_main at index 10: the tag "layout/activity_main_0" gives MainBinding2, and
          // any other tag throws.
          case  10: {
            if("layout/activity_main_0".equals(tag)) {
              return new MainBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case  11: {
            if("layout/activity_manage_block_0".equals(tag)) {
              return new MainTabsBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_manage_block is invalid. Received: " + tag);
          }
          case  12: {
            if("layout/activity_mark_down_0".equals(tag)) {
              return new AgreementBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mark_down is invalid. Received: " + tag);
          }
          case  13: {
            if("layout/activity_membership_0".equals(tag)) {
              return new MembershipBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_membership is invalid. Received: " + tag);
          }
          case  14: {
            if("layout/activity_memo_edit_0".equals(tag)) {
              return new MemoEditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_memo_edit is invalid. Received: " + tag);
          }
          case  15: {
            if("layout/activity_net_setting_0".equals(tag)) {
              return new CellularSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_net_setting is invalid. Received: " + tag);
          }
          case  16: {
            if("layout/activity_noti_setting_0".equals(tag)) {
              return new SettingsPushBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_noti_setting is invalid. Received: " + tag);
          }
          // activity_partner is the only layout here with two accepted tags. A view inflated from
          // the w500dp-qualified resource carries the layout-w500dp tag and gets
          // SlidingListBinding. The default resource's view gets MainContentBinding. Both arrive
          // with index 17, so the tag alone decides the binding class. The two strings differ, so
          // the order of the checks does not change the result.
          case  17: {
            // Matches the tag that marks the view as inflated from the layout-w500dp variant of
            // activity_partner.
            if("layout-w500dp/activity_partner_0".equals(tag)) {
              return new SlidingListBinding(component, view);
            }
            // Matches the default-resource variant of activity_partner. This string is tested only
            // after the w500dp check has failed.
            if("layout/activity_partner_0".equals(tag)) {
              return new MainContentBinding(component, view);
            }
            // Reached when the tag matches neither partner variant. The message names
            // activity_partner whatever tag actually arrived.
            throw new IllegalArgumentException("The tag for activity_partner is invalid. Received: " + tag);
          }
          case  18: {
            if("layout/activity_pin_lock_0".equals(tag)) {
              return new PinInputBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pin_lock is invalid. Received: " + tag);
          }
          case  19: {
            if("layout/activity_profile_0".equals(tag)) {
              return new LogoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
          }
          case  20: {
            if("layout/activity_sample_partner_0".equals(tag)) {
              return new CaptureListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_sample_partner is invalid. Received: " + tag);
          }
          case  21: {
            if("layout/activity_search_0".equals(tag)) {
              return new AppBarBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
          }
          case  22: {
            if("layout/activity_settings_0".equals(tag)) {
              return new MenuListBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
          }
          case  23: {
            if("layout/activity_term_0".equals(tag)) {
              return new WebViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_term is invalid. Received: " + tag);
          }
          case  24: {
            if("layout/activity_webview_0".equals(tag)) {
              return new WebViewPageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
          }
          case  25: {
            if("layout/activity_welcome_0".equals(tag)) {
              return new OnboardingPagerBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
          }
          case  26: {
            if("layout/activity_withdraw_0".equals(tag)) {
              return new AppBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
          }
          case  27: {
            if("layout/banner_view_0".equals(tag)) {
              return new ActionPopupBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for banner_view is invalid. Received: " + tag);
          }
          case  28: {
            if("layout/bottom_default_controller_0".equals(tag)) {
              return new PlayFlowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_default_controller is invalid. Received: " + tag);
          }
          case  29: {
            if("layout/bottom_play_controller_0".equals(tag)) {
              return new PlayerSeekBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_play_controller is invalid. Received: " + tag);
          }
          case  30: {
            if("layout/bottom_search_controller_0".equals(tag)) {
              return new ControllerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_search_controller is invalid. Received: " + tag);
          }
          case  31: {
            if("layout/btn_login_qq_0".equals(tag)) {
              return new LoadingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for btn_login_qq is invalid. Received: " + tag);
          }
          case  32: {
            if("layout/btn_login_wechat_0".equals(tag)) {
              return new LoadingBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for btn_login_wechat is invalid. Received: " + tag);
          }
          case  33: {
            if("layout/capture_overlay_menu_0".equals(tag)) {
              // capture_overlay_menu, index 33, is still in group 0 because (33 - 1) / 50 = 0.
              return new CaptureOptionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for capture_overlay_menu is invalid. Received: " + tag);
          }
          case  34: {
            if("layout/content_main_0".equals(tag)) {
              return new MainFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
          }
          case  35: {
            if("layout/dialog_block_partner_0".equals(tag)) {
              return new SpamDialogImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_block_partner is invalid. Received: " + tag);
          }
          case  36: {
            if("layout/dialog_call_catcher_not_working_0".equals(tag)) {
              return new AutoStartGuideBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_call_catcher_not_working is invalid. Received: " + tag);
          }
          case  37: {
            if("layout/dialog_coin_buy_success_0".equals(tag)) {
              return new PurchaseConfirmBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_coin_buy_success is invalid. Received: " + tag);
          }
          case  38: {
            if("layout/dialog_coin_payback_0".equals(tag)) {
              return new RecordConfirmBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_coin_payback is invalid. Received: " + tag);
          }
          case  39: {
            if("layout/dialog_context_0".equals(tag)) {
              return new AlertDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_context is invalid. Received: " + tag);
          }
          case  40: {
            if("layout/dialog_extend_membership_0".equals(tag)) {
              return new ExpandableListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_extend_membership is invalid. Received: " + tag);
          }
          case  41: {
            if("layout/dialog_join_present_0".equals(tag)) {
              return new TitleOkDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_join_present is invalid. Received: " + tag);
          }
          case  42: {
            if("layout/dialog_not_enough_budget_0".equals(tag)) {
              return new DialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_not_enough_budget is invalid. Received: " + tag);
          }
          case  43: {
            if("layout/dialog_permission_0".equals(tag)) {
              return new ItemCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
          }
          case  44: {
            if("layout/dialog_popup_0".equals(tag)) {
              return new DialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_popup is invalid. Received: " + tag);
          }
          case  45: {
            if("layout/dialog_profile_0".equals(tag)) {
              return new ContactDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_profile is invalid. Received: " + tag);
          }
          case  46: {
            if("layout/dialog_progress_0".equals(tag)) {
              return new ProgressMessageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
          }
          case  47: {
            if("layout/dialog_promotion_popup_0".equals(tag)) {
              return new ConfirmDialogBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_promotion_popup is invalid. Received: " + tag);
          }
          case  48: {
            if("layout/dialog_promotion_popup_invite_migration_0".equals(tag)) {
              return new CoinBannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_promotion_popup_invite_migration is invalid. Received: " + tag);
          }
          case  49: {
            if("layout/dialog_promotion_popup_md_0".equals(tag)) {
              return new SimpleTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_promotion_popup_md is invalid. Received: " + tag);
          }
          // Case 50 is the last label of the first switch and matches the boundary computed from
          // (50 - 1) / 50 = 0.
          case  50: {
            if("layout/dialog_record_own_0".equals(tag)) {
              return new RecordItemBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_record_own is invalid. Received: " + tag);
          }
        }
        // Every index from 1 to 50 has a case that either returns or throws. This null can
        // therefore only be reached by an index with no case in this range, which the current
        // table never assigns.
        return null;
      }
      // Group 1 handles indices 51 to 100 with the same one-tag-per-case check as group 0.
      if(group == 1) {
        switch(localizedLayoutId) {
          // Case 51 is the first label of group 1, since (51 - 1) / 50 = 1.
          case  51: {
            if("layout/dialog_search_result_0".equals(tag)) {
              return new DialogBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_search_result is invalid. Received: " + tag);
          }
          case  52: {
            if("layout/dialog_select_pay_0".equals(tag)) {
              return new PaymentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_select_pay is invalid. Received: " + tag);
          }
          case  53: {
            if("layout/dialog_start_guide_0".equals(tag)) {
              return new ConfirmDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_start_guide is invalid. Received: " + tag);
          }
          case  54: {
            if("layout/dialog_subs_terminate_0".equals(tag)) {
              return new ConfirmDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_subs_terminate is invalid. Received: " + tag);
          }
          case  55: {
            if("layout/dialog_trans_pack_failed_with_refund_0".equals(tag)) {
              return new PromoDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_trans_pack_failed_with_refund is invalid. Received: " + tag);
          }
          case  56: {
            if("layout/dialog_under_maintenance_0".equals(tag)) {
              return new HeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_under_maintenance is invalid. Received: " + tag);
          }
          case  57: {
            if("layout/fragment_blockcontacts_0".equals(tag)) {
              return new SearchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_blockcontacts is invalid. Received: " + tag);
          }
          case  58: {
            if("layout/fragment_coin_history_0".equals(tag)) {
              return new TypeListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_coin_history is invalid. Received: " + tag);
          }
          case  59: {
            if("layout/fragment_coin_order_0".equals(tag)) {
              return new TypeLabelBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_coin_order is invalid. Received: " + tag);
          }
          // fragment_login at 60 and fragment_login_2 at 61 are separate layouts with separate
          // tags. "layout/fragment_login_2_0" is not accepted at case 60, and the reverse also
          // holds.
          case  60: {
            if("layout/fragment_login_0".equals(tag)) {
              return new LoginBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
          }
          case  61: {
            if("layout/fragment_login_2_0".equals(tag)) {
              return new SignInScreenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_login_2 is invalid. Received: " + tag);
          }
          case  62: {
            if("layout/fragment_membership_status_0".equals(tag)) {
              return new MembershipStatusBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_membership_status is invalid. Received: " + tag);
          }
          case  63: {
            if("layout/fragment_partner_list_0".equals(tag)) {
              return new CountListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_partner_list is invalid. Received: " + tag);
          }
          case  64: {
            if("layout/fragment_record_list_0".equals(tag)) {
              return new RecyclerScreenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_record_list is invalid. Received: " + tag);
          }
          case  65: {
            if("layout/fragment_record_timeline_0".equals(tag)) {
              return new CountButtonListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_record_timeline is invalid. Received: " + tag);
          }
          case  66: {
            if("layout/fragment_search_list_0".equals(tag)) {
              return new SearchListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_search_list is invalid. Received: " + tag);
          }
          case  67: {
            if("layout/fragment_search_result_0".equals(tag)) {
              return new SearchResultBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
          }
          case  68: {
            if("layout/fragment_term_agree_0".equals(tag)) {
              return new TermsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_term_agree is invalid. Received: " + tag);
          }
          case  69: {
            if("layout/fragment_transcript_list_0".equals(tag)) {
              return new TranscriptBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transcript_list is invalid. Received: " + tag);
          }
          // Indices 70 to 78 are the welcome fragments. Each has its own tag and its own binding
          // class, so adding one means assigning a new index rather than reusing a neighbour's
          // case.
          case  70: {
            if("layout/fragment_welcome_about_coin_0".equals(tag)) {
              return new IllustItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_welcome_about_coin is invalid. Received: " + tag);
          }
          case  71: {
            if("layout/fragment_welcome_about_export_0".equals(tag)) {
              return new ItemDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_welcome_about_export is invalid. Received: " + tag);
          }
          case  72: {
            if("layout/fragment_welcome_about_membership_0".equals(tag)) {
              return new IllustDescBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_welcome_about_membership is invalid. Received: " + tag);
          }
          case  73: {
            if("layout/fragment_welcome_app_description_0".equals(tag)) {
              return new IllustScreenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_welcome_app_description is invalid. Received: " + tag);
          }
          case  74: {
            if("layout/fragment_welcome_change_free_0".equals(tag)) {
              return new IllustBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_welcome_change_free is invalid. Received: " + tag);
          }
          case  75: {
            if("layout/fragment_welcome_cloud_0".equals(tag)) {
              return new CloudSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_welcome_cloud is invalid. Received: " + tag);
          }
          case  76: {
            if("layout/fragment_welcome_membership_0".equals(tag)) {
              return new UserInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_welcome_membership is invalid. Received: " + tag);
          }
          case  77: {
            if("layout/fragment_welcome_rec_setting_0".equals(tag)) {
              return new OnboardingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_welcome_rec_setting is invalid. Received: " + tag);
          }
          case  78: {
            if("layout/fragment_welcome_sns_invitation_0".equals(tag)) {
              return new ShareBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_welcome_sns_invitation is invalid. Received: " + tag);
          }
          case  79: {
            if("layout/fragment_withdraw_confirm_0".equals(tag)) {
              return new WithdrawConfirmBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_withdraw_confirm is invalid. Received: " + tag);
          }
          case  80: {
            if("layout/fragment_withdraw_intro_0".equals(tag)) {
              return new WithdrawBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_withdraw_intro is invalid. Received: " + tag);
          }
          case  81: {
            if("layout/fragment_withdraw_reason_0".equals(tag)) {
              return new WithdrawReasonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_withdraw_reason is invalid. Received: " + tag);
          }
          // item_benefit at 82 and item_benefit_welcome_membership at 83 share a name prefix but
          // each accepts only its own tag string.
          case  82: {
            if("layout/item_benefit_0".equals(tag)) {
              return new ItemDescBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_benefit is invalid. Received: " + tag);
          }
          case  83: {
            if("layout/item_benefit_welcome_membership_0".equals(tag)) {
              return new HintTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_benefit_welcome_membership is invalid. Received: " + tag);
          }
          case  84: {
            if("layout/item_coin_history_charge_0".equals(tag)) {
              return new RefundItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coin_history_charge is invalid. Received: " + tag);
          }
          case  85: {
            if("layout/item_coin_history_usage_0".equals(tag)) {
              return new RecordItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coin_history_usage is invalid. Received: " + tag);
          }
          case  86: {
            if("layout/item_coin_shop_complete_0".equals(tag)) {
              return new LinearLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coin_shop_complete is invalid. Received: " + tag);
          }
          case  87: {
            if("layout/item_coin_shop_empty_0".equals(tag)) {
              return new GuideButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coin_shop_empty is invalid. Received: " + tag);
          }
          case  88: {
            if("layout/item_coin_shop_first_only_0".equals(tag)) {
              return new PurchaseItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coin_shop_first_only is invalid. Received: " + tag);
          }
          case  89: {
            if("layout/item_coin_shop_fixed_footer_0".equals(tag)) {
              return new BusinessInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coin_shop_fixed_footer is invalid. Received: " + tag);
          }
          case  90: {
            if("layout/item_coin_shop_pack_header_0".equals(tag)) {
              return new PriceItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coin_shop_pack_header is invalid. Received: " + tag);
          }
          case  91: {
            if("layout/item_coin_shop_progress_0".equals(tag)) {
              return new ProgressBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coin_shop_progress is invalid. Received: " + tag);
          }
          case  92: {
            if("layout/item_coin_shop_trans_pack_footer_0".equals(tag)) {
              return new DescBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coin_shop_trans_pack_footer is invalid. Received: " + tag);
          }
          case  93: {
            if("layout/item_contact_0".equals(tag)) {
              return new BlockedUserBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
          }
          case  94: {
            if("layout/item_contact_header_0".equals(tag)) {
              return new SectionItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_contact_header is invalid. Received: " + tag);
          }
          case  95: {
            if("layout/item_dialog_0".equals(tag)) {
              return new TextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_dialog is invalid. Received: " + tag);
          }
          case  96: {
            if("layout/item_in_app_item_0".equals(tag)) {
              return new PriceItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_in_app_item is invalid. Received: " + tag);
          }
          case  97: {
            if("layout/item_membership_benefit_0".equals(tag)) {
              return new ImageTitleItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_membership_benefit is invalid. Received: " + tag);
          }
          case  98: {
            if("layout/item_membership_footer_0".equals(tag)) {
              return new EldeLinBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_membership_footer is invalid. Received: " + tag);
          }
          case  99: {
            if("layout/item_membership_header_0".equals(tag)) {
              return new TitleLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_membership_header is invalid. Received: " + tag);
          }
          // Case 100 is the last inline case. Index 101 would give (101 - 1) / 50 = 2 and go to
          // the helper below instead.
          case  100: {
            if("layout/item_membership_in_app_item_0".equals(tag)) {
              return new ProductItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_membership_in_app_item is invalid. Received: " + tag);
          }
        }
        // Like the group 0 fallback, this is reached only by an index from 51 to 100 that has no
        // case. The current table assigns none.
        return null;
      }
      // Indices 101 to 150 are handed to a helper, together with the tag already checked for null
      // above.
      if(group == 2) {
        return getDataBinderFrom101To150(component, view, localizedLayoutId, tag);
      }
      // Indices 151 to 167 are handed to the last helper. A group of 4 or more matches neither
      // branch and falls through to null.
      if(group == 3) {
        return getDataBinderFrom151To167(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the index is 0, meaning layoutId is unknown, or when the group is above 3,
    // which no current index produces.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views. It returns null for a null or empty array
   * and for an unknown layout id. For a known id, it only checks that the first view has a tag,
   * throwing RuntimeException if not, and then also returns null. No layout here is turned into a
   * binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard makes views[0] below valid. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same 0-means-unknown rule as the single-view variant.
    int localizedLayoutId = LAYOUT_ID_TO_INDEX.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the later views in the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the tag check ends here, whatever the layout.
    return null;
  }

  /**
   * Goes the opposite way from the switches: from a tag string back to a layout id. For example,
   * "layout/item_record_0" gives the value stored for R.layout.item_record. Both activity_partner
   * tags give the same id. Reading InnerLayoutIdLookup.sKeys here is what first initializes that
   * nested class and fills its map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, the same value a map miss produces. This keeps the
    // meaning of 0 as "unknown" consistent with LAYOUT_ID_TO_INDEX.
    if(tag == null) {
      return 0;
    }
    // An exact, case-sensitive string lookup. A tag that differs only in its qualifier or its
    // suffix is a miss.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // On a miss, tmpVal is null, and unboxing it straight into the int return would throw
    // NullPointerException. The ternary turns a miss into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles indices 101 to 150 with the same tag check as the inline groups. getDataBinder only
   * calls it with an index in that range and a non-null tag. A direct caller that passes another
   * index gets null through default. A direct caller that passes a null tag fails every equals and
   * gets IllegalArgumentException naming the layout, with "Received: null".
   */
  public final ViewDataBinding getDataBinderFrom101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Case 101 is the first index of group 2, since (101 - 1) / 50 = 2.
      case  101: {
        if("layout/item_membership_spec_0".equals(tag)) {
          return new PlanCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_membership_spec is invalid. Received: " + tag);
      }
      case  102: {
        if("layout/item_partner_list_0".equals(tag)) {
          return new PartnerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_list is invalid. Received: " + tag);
      }
      case  103: {
        if("layout/item_partner_list_divider_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_list_divider is invalid. Received: " + tag);
      }
      // Worked path: for a view from item_record, LAYOUT_ID_TO_INDEX gives 104, and (104 - 1) / 50
      // = 2 sends the call here. If the tag is "layout/item_record_0", a new RecordItemBinding is
      // returned; any other tag throws.
      case  104: {
        if("layout/item_record_0".equals(tag)) {
          return new RecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
      }
      case  105: {
        if("layout/item_record_date_header_0".equals(tag)) {
          return new DateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record_date_header is invalid. Received: " + tag);
      }
      case  106: {
        if("layout/item_record_footer_0".equals(tag)) {
          return new OverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record_footer is invalid. Received: " + tag);
      }
      // Indices 107 to 110 are two pairs of a base layout and its _cont layout. Each member of a
      // pair has its own index, tag and binding class; a _cont tag is never accepted by the base
      // case, and vice versa.
      case  107: {
        if("layout/item_sample_dialog_me_0".equals(tag)) {
          return new TransItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sample_dialog_me is invalid. Received: " + tag);
      }
      case  108: {
        if("layout/item_sample_dialog_me_cont_0".equals(tag)) {
          return new TransBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sample_dialog_me_cont is invalid. Received: " + tag);
      }
      case  109: {
        if("layout/item_sample_dialog_partner_0".equals(tag)) {
          return new ChatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sample_dialog_partner is invalid. Received: " + tag);
      }
      case  110: {
        if("layout/item_sample_dialog_partner_cont_0".equals(tag)) {
          return new TransTextBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sample_dialog_partner_cont is invalid. Received: " + tag);
      }
      case  111: {
        if("layout/item_sample_loading_0".equals(tag)) {
          return new SampleLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sample_loading is invalid. Received: " + tag);
      }
      case  112: {
        if("layout/item_sample_partner_0".equals(tag)) {
          return new ProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sample_partner is invalid. Received: " + tag);
      }
      // item_search_expandable at 113 builds ExpandableItemBinding. It is in group 2 because (113
      // - 1) / 50 = 2.
      case  113: {
        if("layout/item_search_expandable_0".equals(tag)) {
          return new ExpandableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_expandable is invalid. Received: " + tag);
      }
      case  114: {
        if("layout/item_search_nothing_in_service_day_0".equals(tag)) {
          return new RecordHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_nothing_in_service_day is invalid. Received: " + tag);
      }
      case  115: {
        if("layout/item_search_partner_0".equals(tag)) {
          return new PartnerSectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_partner is invalid. Received: " + tag);
      }
      case  116: {
        if("layout/item_search_trans_0".equals(tag)) {
          return new PartnerListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_trans is invalid. Received: " + tag);
      }
      case  117: {
        if("layout/item_search_trans_cont_0".equals(tag)) {
          return new SummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_trans_cont is invalid. Received: " + tag);
      }
      case  118: {
        if("layout/item_setting_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
      }
      case  119: {
        if("layout/item_suggestion_0".equals(tag)) {
          return new MemoSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggestion is invalid. Received: " + tag);
      }
      case  120: {
        if("layout/item_tag_view_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag_view is invalid. Received: " + tag);
      }
      case  121: {
        if("layout/item_trans_capture_0".equals(tag)) {
          return new ProfileTransBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_capture is invalid. Received: " + tag);
      }
      case  122: {
        if("layout/item_trans_date_divider_0".equals(tag)) {
          return new DateOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_date_divider is invalid. Received: " + tag);
      }
      // Indices 123 to 128 are three more base/_cont pairs, treated the same way as the pairs at
      // 107 to 110: six separate tags and six separate binding classes.
      case  123: {
        if("layout/item_trans_dialog_ars_0".equals(tag)) {
          return new ChatItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_dialog_ars is invalid. Received: " + tag);
      }
      case  124: {
        if("layout/item_trans_dialog_ars_cont_0".equals(tag)) {
          return new ArsDialogContBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_dialog_ars_cont is invalid. Received: " + tag);
      }
      case  125: {
        if("layout/item_trans_dialog_me_0".equals(tag)) {
          return new PlayingBubbleImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_dialog_me is invalid. Received: " + tag);
      }
      case  126: {
        if("layout/item_trans_dialog_me_cont_0".equals(tag)) {
          return new TranslationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_dialog_me_cont is invalid. Received: " + tag);
      }
      case  127: {
        if("layout/item_trans_dialog_partner_0".equals(tag)) {
          return new TranscriptItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_dialog_partner is invalid. Received: " + tag);
      }
      case  128: {
        if("layout/item_trans_dialog_partner_cont_0".equals(tag)) {
          return new TranslationBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_dialog_partner_cont is invalid. Received: " + tag);
      }
      case  129: {
        if("layout/item_trans_rating_0".equals(tag)) {
          return new FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_rating is invalid. Received: " + tag);
      }
      case  130: {
        if("layout/item_trans_record_header_0".equals(tag)) {
          return new PlayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_record_header is invalid. Received: " + tag);
      }
      case  131: {
        if("layout/item_trans_record_info_0".equals(tag)) {
          return new TransRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_record_info is invalid. Received: " + tag);
      }
      case  132: {
        if("layout/item_trans_record_sticky_0".equals(tag)) {
          return new SystemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_record_sticky is invalid. Received: " + tag);
      }
      // The layout_ layouts, indices 133 to 138, follow the item_ layouts alphabetically. They are
      // numbered by position in LAYOUT_ID_TO_INDEX, not by any property of the layout.
      case  133: {
        if("layout/layout_coin_history_page_0".equals(tag)) {
          return new EmptyRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coin_history_page is invalid. Received: " + tag);
      }
      case  134: {
        if("layout/layout_coin_shop_confirm_item_info_0".equals(tag)) {
          return new MemoRangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coin_shop_confirm_item_info is invalid. Received: " + tag);
      }
      case  135: {
        if("layout/layout_coin_shop_confirm_payment_info_0".equals(tag)) {
          return new PayMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coin_shop_confirm_payment_info is invalid. Received: " + tag);
      }
      case  136: {
        if("layout/layout_coin_shop_confirm_price_info_0".equals(tag)) {
          return new PriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coin_shop_confirm_price_info is invalid. Received: " + tag);
      }
      case  137: {
        if("layout/layout_my_coin_0".equals(tag)) {
          return new CoinChargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_coin is invalid. Received: " + tag);
      }
      case  138: {
        if("layout/layout_share_view_0".equals(tag)) {
          return new InviteShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_view is invalid. Received: " + tag);
      }
      case  139: {
        if("layout/more_drawer_header_0".equals(tag)) {
          return new CloudDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_drawer_header is invalid. Received: " + tag);
      }
      case  140: {
        if("layout/more_drawer_header_account_0".equals(tag)) {
          return new LoginMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_drawer_header_account is invalid. Received: " + tag);
      }
      case  141: {
        if("layout/more_header_item_0".equals(tag)) {
          return new ListItemIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_header_item is invalid. Received: " + tag);
      }
      case  142: {
        if("layout/more_header_item_button_0".equals(tag)) {
          return new IconTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_header_item_button is invalid. Received: " + tag);
      }
      // Indices 143 to 149 are the record_info_ layouts. record_info_locked at 145 and
      // record_info_locked_big at 146 are distinct, and each accepts only its own tag.
      case  143: {
        if("layout/record_info_closed_0".equals(tag)) {
          return new SearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for record_info_closed is invalid. Received: " + tag);
      }
      case  144: {
        if("layout/record_info_failed_0".equals(tag)) {
          return new ProfileRetryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for record_info_failed is invalid. Received: " + tag);
      }
      case  145: {
        if("layout/record_info_locked_0".equals(tag)) {
          return new UnlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for record_info_locked is invalid. Received: " + tag);
      }
      case  146: {
        if("layout/record_info_locked_big_0".equals(tag)) {
          return new MembershipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for record_info_locked_big is invalid. Received: " + tag);
      }
      case  147: {
        if("layout/record_info_opened_0".equals(tag)) {
          return new SpeakerSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for record_info_opened is invalid. Received: " + tag);
      }
      case  148: {
        if("layout/record_info_processing_0".equals(tag)) {
          return new BubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for record_info_processing is invalid. Received: " + tag);
      }
      case  149: {
        if("layout/record_info_too_long_0".equals(tag)) {
          return new SimpleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for record_info_too_long is invalid. Received: " + tag);
      }
      // Case 150 is the last index routed to this helper, since (150 - 1) / 50 = 2. Index 151 goes
      // to the next helper.
      case  150: {
        if("layout/tag_event_0".equals(tag)) {
          return new LinearContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_event is invalid. Received: " + tag);
      }
      // Reached only for an index outside 101 to 150. getDataBinder never passes one, so only a
      // direct caller gets this null.
      default:
        return null;
    }
  }

  /**
   * Handles the tail group, indices 151 to 167. It has only seventeen cases because the table ends
   * at 167. Its contract matches the 101-to-150 helper: null for any other index, and
   * IllegalArgumentException for a mismatched or null tag.
   */
  public final ViewDataBinding getDataBinderFrom151To167(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Case 151 is the first index of group 3, since (151 - 1) / 50 = 3.
      case  151: {
        if("layout/thumb_fastscroll_0".equals(tag)) {
          return new DateThumbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for thumb_fastscroll is invalid. Received: " + tag);
      }
      case  152: {
        if("layout/toast_bubble_click_0".equals(tag)) {
          return new SimpleContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toast_bubble_click is invalid. Received: " + tag);
      }
      case  153: {
        if("layout/toolbar_capture_0".equals(tag)) {
          return new SelectionToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_capture is invalid. Received: " + tag);
      }
      // toolbar_eldelin at 154 and toolbar_default at 155 build different toolbar binding classes,
      // each selected by its own tag.
      case  154: {
        if("layout/toolbar_eldelin_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_eldelin is invalid. Received: " + tag);
      }
      case  155: {
        if("layout/toolbar_default_0".equals(tag)) {
          return new ToolbarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
      }
      case  156: {
        if("layout/toolbar_info_0".equals(tag)) {
          return new ToolbarInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_info is invalid. Received: " + tag);
      }
      case  157: {
        if("layout/toolbar_main_0".equals(tag)) {
          return new MainToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
      }
      case  158: {
        if("layout/toolbar_membership_0".equals(tag)) {
          return new ToolbarInUseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_membership is invalid. Received: " + tag);
      }
      case  159: {
        if("layout/toolbar_memo_0".equals(tag)) {
          return new MemoScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_memo is invalid. Received: " + tag);
      }
      case  160: {
        if("layout/toolbar_partner_0".equals(tag)) {
          return new MemoToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_partner is invalid. Received: " + tag);
      }
      case  161: {
        if("layout/toolbar_record_list_0".equals(tag)) {
          return new RecordSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_record_list is invalid. Received: " + tag);
      }
      case  162: {
        if("layout/toolbar_search_0".equals(tag)) {
          return new SearchToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
      }
      case  163: {
        if("layout/toolbar_trans_edit_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_trans_edit is invalid. Received: " + tag);
      }
      // view_main_empty at 164 and view_main_empty_due_to_offline at 165 are separate layouts. The
      // longer tag is compared as a whole string and is never matched by the shorter one.
      case  164: {
        if("layout/view_main_empty_0".equals(tag)) {
          return new EmptyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_main_empty is invalid. Received: " + tag);
      }
      case  165: {
        if("layout/view_main_empty_due_to_offline_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_main_empty_due_to_offline is invalid. Received: " + tag);
      }
      case  166: {
        if("layout/view_main_loading_0".equals(tag)) {
          return new LoadingBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_main_loading is invalid. Received: " + tag);
      }
      // 167 is the last index in LAYOUT_ID_TO_INDEX. A layout added after it needs a case here, an
      // index entry, and a tag entry in InnerLayoutIdLookup.
      case  167: {
        if("layout/view_main_permission_guide_0".equals(tag)) {
          return new PermissionGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_main_permission_guide is invalid. Received: " + tag);
      }
      // Reached only for an index outside 151 to 167. getDataBinder never passes one from group 3.
      default:
        return null;
    }
  }

  /**
   * Returns the name registered for a bindable variable id, or null for an id with no entry, since
   * SparseArray.get returns null for an absent key. For example, BR.item gives "item". The first
   * call initializes InnerBrLookup and fills its array.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names of the bindable variables of com.mingchuangyi.sujibao.BR, by id.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 11 equals the eleven names put below. Keys are the int ids and values are
     * the name strings.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // _all is registered alongside the named variables, so its id also converts to a string
      // instead of returning null.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.checkedState, "checkedState");
      sKeys.put(BR.errorLiveData, "errorLiveData");
      sKeys.put(BR.errorState, "errorState");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.player, "player");
      sKeys.put(BR.screenState, "screenState");
      sKeys.put(BR.state, "state");
      sKeys.put(BR.summary, "summary");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.vm, "vm");
    }
  }

  /**
   * The tag-to-layout-id map behind getLayoutId, the reverse of the tag checks in the switches. It
   * holds 168 keys for 167 layouts because activity_partner has two tags. Being a nested class, it
   * is initialized on first access to sKeys, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 168 is rounded up to a table of 256 buckets with a resize threshold
     * of 192. The 168 puts below therefore never trigger a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(168);
    static {
      // Each key must be exactly the string that the matching case compares against. A key spelled
      // differently here would make getLayoutId return 0 for a tag that getDataBinder still
      // accepts.
      sKeys.put("layout/activity_coin_history_0", R.layout.activity_coin_history);
      sKeys.put("layout/activity_coin_refund_0", R.layout.activity_coin_refund);
      sKeys.put("layout/activity_coin_shop_0", R.layout.activity_coin_shop);
      sKeys.put("layout/activity_coin_shop_confirm_0", R.layout.activity_coin_shop_confirm);
      sKeys.put("layout/activity_coupon_0", R.layout.activity_coupon);
      sKeys.put("layout/activity_hawaii_0", R.layout.activity_hawaii);
      sKeys.put("layout/activity_invite_0", R.layout.activity_invite);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_lock_setting_0", R.layout.activity_lock_setting);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_manage_block_0", R.layout.activity_manage_block);
      sKeys.put("layout/activity_mark_down_0", R.layout.activity_mark_down);
      sKeys.put("layout/activity_membership_0", R.layout.activity_membership);
      sKeys.put("layout/activity_memo_edit_0", R.layout.activity_memo_edit);
      sKeys.put("layout/activity_net_setting_0", R.layout.activity_net_setting);
      sKeys.put("layout/activity_noti_setting_0", R.layout.activity_noti_setting);
      // The id is boxed once and stored under both partner keys, so both tags resolve to the same
      // layout id, the one LAYOUT_ID_TO_INDEX maps to 17.
      Integer partnerLayoutId = R.layout.activity_partner;
      // The w500dp-qualified tag, also accepted by case 17 in getDataBinder, where it selects
      // SlidingListBinding.
      sKeys.put("layout-w500dp/activity_partner_0", partnerLayoutId);
      // The default tag for activity_partner, which selects MainContentBinding at case 17.
      sKeys.put("layout/activity_partner_0", partnerLayoutId);
      sKeys.put("layout/activity_pin_lock_0", R.layout.activity_pin_lock);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_sample_partner_0", R.layout.activity_sample_partner);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_term_0", R.layout.activity_term);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/banner_view_0", R.layout.banner_view);
      sKeys.put("layout/bottom_default_controller_0", R.layout.bottom_default_controller);
      sKeys.put("layout/bottom_play_controller_0", R.layout.bottom_play_controller);
      sKeys.put("layout/bottom_search_controller_0", R.layout.bottom_search_controller);
      sKeys.put("layout/btn_login_qq_0", R.layout.btn_login_qq);
      sKeys.put("layout/btn_login_wechat_0", R.layout.btn_login_wechat);
      sKeys.put("layout/capture_overlay_menu_0", R.layout.capture_overlay_menu);
      sKeys.put("layout/content_main_0", R.layout.content_main);
      sKeys.put("layout/dialog_block_partner_0", R.layout.dialog_block_partner);
      sKeys.put("layout/dialog_call_catcher_not_working_0", R.layout.dialog_call_catcher_not_working);
      sKeys.put("layout/dialog_coin_buy_success_0", R.layout.dialog_coin_buy_success);
      sKeys.put("layout/dialog_coin_payback_0", R.layout.dialog_coin_payback);
      sKeys.put("layout/dialog_context_0", R.layout.dialog_context);
      sKeys.put("layout/dialog_extend_membership_0", R.layout.dialog_extend_membership);
      sKeys.put("layout/dialog_join_present_0", R.layout.dialog_join_present);
      sKeys.put("layout/dialog_not_enough_budget_0", R.layout.dialog_not_enough_budget);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_popup_0", R.layout.dialog_popup);
      sKeys.put("layout/dialog_profile_0", R.layout.dialog_profile);
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
      sKeys.put("layout/dialog_promotion_popup_0", R.layout.dialog_promotion_popup);
      sKeys.put("layout/dialog_promotion_popup_invite_migration_0", R.layout.dialog_promotion_popup_invite_migration);
      sKeys.put("layout/dialog_promotion_popup_md_0", R.layout.dialog_promotion_popup_md);
      sKeys.put("layout/dialog_record_own_0", R.layout.dialog_record_own);
      sKeys.put("layout/dialog_search_result_0", R.layout.dialog_search_result);
      sKeys.put("layout/dialog_select_pay_0", R.layout.dialog_select_pay);
      sKeys.put("layout/dialog_start_guide_0", R.layout.dialog_start_guide);
      sKeys.put("layout/dialog_subs_terminate_0", R.layout.dialog_subs_terminate);
      sKeys.put("layout/dialog_trans_pack_failed_with_refund_0", R.layout.dialog_trans_pack_failed_with_refund);
      sKeys.put("layout/dialog_under_maintenance_0", R.layout.dialog_under_maintenance);
      // fragment_blockcontacts maps to the id that LAYOUT_ID_TO_INDEX numbers 57. The two tables
      // agree only because both list the same layout.
      sKeys.put("layout/fragment_blockcontacts_0", R.layout.fragment_blockcontacts);
      sKeys.put("layout/fragment_coin_history_0", R.layout.fragment_coin_history);
      sKeys.put("layout/fragment_coin_order_0", R.layout.fragment_coin_order);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_2_0", R.layout.fragment_login_2);
      sKeys.put("layout/fragment_membership_status_0", R.layout.fragment_membership_status);
      sKeys.put("layout/fragment_partner_list_0", R.layout.fragment_partner_list);
      sKeys.put("layout/fragment_record_list_0", R.layout.fragment_record_list);
      sKeys.put("layout/fragment_record_timeline_0", R.layout.fragment_record_timeline);
      sKeys.put("layout/fragment_search_list_0", R.layout.fragment_search_list);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_term_agree_0", R.layout.fragment_term_agree);
      sKeys.put("layout/fragment_transcript_list_0", R.layout.fragment_transcript_list);
      sKeys.put("layout/fragment_welcome_about_coin_0", R.layout.fragment_welcome_about_coin);
      sKeys.put("layout/fragment_welcome_about_export_0", R.layout.fragment_welcome_about_export);
      sKeys.put("layout/fragment_welcome_about_membership_0", R.layout.fragment_welcome_about_membership);
      sKeys.put("layout/fragment_welcome_app_description_0", R.layout.fragment_welcome_app_description);
      sKeys.put("layout/fragment_welcome_change_free_0", R.layout.fragment_welcome_change_free);
      sKeys.put("layout/fragment_welcome_cloud_0", R.layout.fragment_welcome_cloud);
      sKeys.put("layout/fragment_welcome_membership_0", R.layout.fragment_welcome_membership);
      sKeys.put("layout/fragment_welcome_rec_setting_0", R.layout.fragment_welcome_rec_setting);
      sKeys.put("layout/fragment_welcome_sns_invitation_0", R.layout.fragment_welcome_sns_invitation);
      sKeys.put("layout/fragment_withdraw_confirm_0", R.layout.fragment_withdraw_confirm);
      sKeys.put("layout/fragment_withdraw_intro_0", R.layout.fragment_withdraw_intro);
      sKeys.put("layout/fragment_withdraw_reason_0", R.layout.fragment_withdraw_reason);
      sKeys.put("layout/item_benefit_0", R.layout.item_benefit);
      sKeys.put("layout/item_benefit_welcome_membership_0", R.layout.item_benefit_welcome_membership);
      sKeys.put("layout/item_coin_history_charge_0", R.layout.item_coin_history_charge);
      sKeys.put("layout/item_coin_history_usage_0", R.layout.item_coin_history_usage);
      sKeys.put("layout/item_coin_shop_complete_0", R.layout.item_coin_shop_complete);
      sKeys.put("layout/item_coin_shop_empty_0", R.layout.item_coin_shop_empty);
      sKeys.put("layout/item_coin_shop_first_only_0", R.layout.item_coin_shop_first_only);
      sKeys.put("layout/item_coin_shop_fixed_footer_0", R.layout.item_coin_shop_fixed_footer);
      sKeys.put("layout/item_coin_shop_pack_header_0", R.layout.item_coin_shop_pack_header);
      sKeys.put("layout/item_coin_shop_progress_0", R.layout.item_coin_shop_progress);
      sKeys.put("layout/item_coin_shop_trans_pack_footer_0", R.layout.item_coin_shop_trans_pack_footer);
      sKeys.put("layout/item_contact_0", R.layout.item_contact);
      sKeys.put("layout/item_contact_header_0", R.layout.item_contact_header);
      sKeys.put("layout/item_dialog_0", R.layout.item_dialog);
      sKeys.put("layout/item_in_app_item_0", R.layout.item_in_app_item);
      sKeys.put("layout/item_membership_benefit_0", R.layout.item_membership_benefit);
      sKeys.put("layout/item_membership_footer_0", R.layout.item_membership_footer);
      sKeys.put("layout/item_membership_header_0", R.layout.item_membership_header);
      sKeys.put("layout/item_membership_in_app_item_0", R.layout.item_membership_in_app_item);
      // Entries from here on are for layouts whose index is above 100. Their tags are checked in
      // the helper methods, not inline.
      sKeys.put("layout/item_membership_spec_0", R.layout.item_membership_spec);
      sKeys.put("layout/item_partner_list_0", R.layout.item_partner_list);
      sKeys.put("layout/item_partner_list_divider_0", R.layout.item_partner_list_divider);
      sKeys.put("layout/item_record_0", R.layout.item_record);
      sKeys.put("layout/item_record_date_header_0", R.layout.item_record_date_header);
      sKeys.put("layout/item_record_footer_0", R.layout.item_record_footer);
      sKeys.put("layout/item_sample_dialog_me_0", R.layout.item_sample_dialog_me);
      sKeys.put("layout/item_sample_dialog_me_cont_0", R.layout.item_sample_dialog_me_cont);
      sKeys.put("layout/item_sample_dialog_partner_0", R.layout.item_sample_dialog_partner);
      sKeys.put("layout/item_sample_dialog_partner_cont_0", R.layout.item_sample_dialog_partner_cont);
      sKeys.put("layout/item_sample_loading_0", R.layout.item_sample_loading);
      sKeys.put("layout/item_sample_partner_0", R.layout.item_sample_partner);
      sKeys.put("layout/item_search_expandable_0", R.layout.item_search_expandable);
      sKeys.put("layout/item_search_nothing_in_service_day_0", R.layout.item_search_nothing_in_service_day);
      sKeys.put("layout/item_search_partner_0", R.layout.item_search_partner);
      sKeys.put("layout/item_search_trans_0", R.layout.item_search_trans);
      sKeys.put("layout/item_search_trans_cont_0", R.layout.item_search_trans_cont);
      sKeys.put("layout/item_setting_0", R.layout.item_setting);
      sKeys.put("layout/item_suggestion_0", R.layout.item_suggestion);
      sKeys.put("layout/item_tag_view_0", R.layout.item_tag_view);
      sKeys.put("layout/item_trans_capture_0", R.layout.item_trans_capture);
      sKeys.put("layout/item_trans_date_divider_0", R.layout.item_trans_date_divider);
      sKeys.put("layout/item_trans_dialog_ars_0", R.layout.item_trans_dialog_ars);
      sKeys.put("layout/item_trans_dialog_ars_cont_0", R.layout.item_trans_dialog_ars_cont);
      sKeys.put("layout/item_trans_dialog_me_0", R.layout.item_trans_dialog_me);
      sKeys.put("layout/item_trans_dialog_me_cont_0", R.layout.item_trans_dialog_me_cont);
      sKeys.put("layout/item_trans_dialog_partner_0", R.layout.item_trans_dialog_partner);
      sKeys.put("layout/item_trans_dialog_partner_cont_0", R.layout.item_trans_dialog_partner_cont);
      sKeys.put("layout/item_trans_rating_0", R.layout.item_trans_rating);
      sKeys.put("layout/item_trans_record_header_0", R.layout.item_trans_record_header);
      sKeys.put("layout/item_trans_record_info_0", R.layout.item_trans_record_info);
      sKeys.put("layout/item_trans_record_sticky_0", R.layout.item_trans_record_sticky);
      sKeys.put("layout/layout_coin_history_page_0", R.layout.layout_coin_history_page);
      sKeys.put("layout/layout_coin_shop_confirm_item_info_0", R.layout.layout_coin_shop_confirm_item_info);
      sKeys.put("layout/layout_coin_shop_confirm_payment_info_0", R.layout.layout_coin_shop_confirm_payment_info);
      sKeys.put("layout/layout_coin_shop_confirm_price_info_0", R.layout.layout_coin_shop_confirm_price_info);
      sKeys.put("layout/layout_my_coin_0", R.layout.layout_my_coin);
      sKeys.put("layout/layout_share_view_0", R.layout.layout_share_view);
      sKeys.put("layout/more_drawer_header_0", R.layout.more_drawer_header);
      sKeys.put("layout/more_drawer_header_account_0", R.layout.more_drawer_header_account);
      sKeys.put("layout/more_header_item_0", R.layout.more_header_item);
      sKeys.put("layout/more_header_item_button_0", R.layout.more_header_item_button);
      sKeys.put("layout/record_info_closed_0", R.layout.record_info_closed);
      sKeys.put("layout/record_info_failed_0", R.layout.record_info_failed);
      sKeys.put("layout/record_info_locked_0", R.layout.record_info_locked);
      sKeys.put("layout/record_info_locked_big_0", R.layout.record_info_locked_big);
      sKeys.put("layout/record_info_opened_0", R.layout.record_info_opened);
      sKeys.put("layout/record_info_processing_0", R.layout.record_info_processing);
      sKeys.put("layout/record_info_too_long_0", R.layout.record_info_too_long);
      sKeys.put("layout/tag_event_0", R.layout.tag_event);
      // Entries from here on are for layouts with index 151 to 167, whose tags are checked in
      // getDataBinderFrom151To167.
      sKeys.put("layout/thumb_fastscroll_0", R.layout.thumb_fastscroll);
      sKeys.put("layout/toast_bubble_click_0", R.layout.toast_bubble_click);
      sKeys.put("layout/toolbar_capture_0", R.layout.toolbar_capture);
      sKeys.put("layout/toolbar_eldelin_0", R.layout.toolbar_eldelin);
      sKeys.put("layout/toolbar_default_0", R.layout.toolbar_default);
      sKeys.put("layout/toolbar_info_0", R.layout.toolbar_info);
      sKeys.put("layout/toolbar_main_0", R.layout.toolbar_main);
      sKeys.put("layout/toolbar_membership_0", R.layout.toolbar_membership);
      sKeys.put("layout/toolbar_memo_0", R.layout.toolbar_memo);
      sKeys.put("layout/toolbar_partner_0", R.layout.toolbar_partner);
      sKeys.put("layout/toolbar_record_list_0", R.layout.toolbar_record_list);
      sKeys.put("layout/toolbar_search_0", R.layout.toolbar_search);
      sKeys.put("layout/toolbar_trans_edit_0", R.layout.toolbar_trans_edit);
      sKeys.put("layout/view_main_empty_0", R.layout.view_main_empty);
      sKeys.put("layout/view_main_empty_due_to_offline_0", R.layout.view_main_empty_due_to_offline);
      sKeys.put("layout/view_main_loading_0", R.layout.view_main_loading);
      // The last of the 168 keys. A new layout's tag must be added here as well as in
      // LAYOUT_ID_TO_INDEX and a switch case, or getLayoutId will return 0 for it.
      sKeys.put("layout/view_main_permission_guide_0", R.layout.view_main_permission_guide);
    }
  }
}
