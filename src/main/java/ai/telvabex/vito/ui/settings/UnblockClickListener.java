/*
 * Handles a tap on a blocked contact's unblock button. It finds the hosting BaseActivity from the
 * row's view, logs the tap, and shows a message dialog titled with the partner's name that asks to
 * confirm the unblock with OK and cancel buttons. The OK action gets this listener, so it can
 * reach the partner and adapter the listener holds; the unblocking itself is left to that action.
 */
package ai.telvabex.vito.ui.settings;

import ai.telvabex.vito.data.model.Partner;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.binding.ProfileMemoBinding;
import app.ui.BaseActivity;
import app.settings.menu.BlockCancelAction;
import app.settings.menu.BlockConfirmOkAction;
import app.ui.dialog.MessageDialog;

import com.mingchuangyi.sujibao.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnblockClickListener extends Lambda<Unit> implements Function1<View, Unit> {

        public final ProfileMemoBinding $this_with;

        public final Partner $partner;

        public final ManageBlockActivity.ContactAdapter this$0;


        public UnblockClickListener(ProfileMemoBinding profileMemoBinding, Partner partner, ManageBlockActivity.ContactAdapter contactAdapter, ManageBlockActivity.ContactAdapter.Item item) {
            super(1);
            this.$this_with = profileMemoBinding;
            this.$partner = partner;
            this.this$0 = contactAdapter;
        }


        @Override
        public Unit invoke(View view) {
            View view2 = this.$this_with.getRoot();
            Context context = view2.getContext();
            // A context that is not a BaseActivity makes the tap do nothing apart from returning
            // Unit.
            if (!(context instanceof BaseActivity)) {
                context = null;
            }
            BaseActivity baseActivity = (BaseActivity) context;
            if (baseActivity != null) {
                baseActivity.logEvent("menu_setting_blklist_unblk");
                FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
                String partnerName = Partner.displayName(this.$partner, false, 1);
                BlockConfirmOkAction blockConfirmOkAction = new BlockConfirmOkAction(baseActivity, this);
                BlockCancelAction blockCancelAction = new BlockCancelAction(baseActivity);
                // Unlike the block dialog, both actions are passed to MessageDialog directly, with
                // null for the remaining arguments.
                MessageDialog messageDialog = new MessageDialog(partnerName, null, baseActivity.getString(R.string.confirm_unblock_partner), null, new Pair<>(baseActivity.getString(R.string.OK), blockConfirmOkAction), new Pair<>(baseActivity.getString(R.string.cancel), blockCancelAction), null, null);
                // Checking the tag first stops repeated taps from opening a second confirmation.
                if (fragmentManager.findFragmentByTag("unblock_partner_confirm") == null) {
                    messageDialog.show(fragmentManager, "unblock_partner_confirm");
                }
            }
            return Unit.INSTANCE;
        }
    }
