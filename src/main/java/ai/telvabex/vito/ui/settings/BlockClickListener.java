/*
 * Handles a tap on a contact row's block button. It finds the hosting BaseActivity from the row's
 * view, logs the tap, and opens a confirmation dialog that names the partner and offers block and
 * cancel buttons. The block action is handed this listener, so it can reach the partner and
 * adapter the listener holds; nothing here changes block state itself.
 */
package ai.telvabex.vito.ui.settings;

import ai.telvabex.vito.data.model.Partner;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.logging.ActionForwarder;
import app.logging.BooleanCallbackAdapter;
import app.ui.binding.ProfileMemoBinding;
import app.ui.BaseActivity;
import app.settings.menu.BlockRegisterCancelAction;
import app.settings.menu.BlockRegisterOkAction;
import app.ui.dialog.BlockPartnerDialog;

import com.mingchuangyi.sujibao.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlockClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public final ProfileMemoBinding $this_with;

    public final Partner $partner;

    public final ManageBlockActivity.ContactAdapter this$0;


    public BlockClickListener(ProfileMemoBinding profileMemoBinding, Partner partner, ManageBlockActivity.ContactAdapter contactAdapter, ManageBlockActivity.ContactAdapter.Item item) {
        super(1);
        this.$this_with = profileMemoBinding;
        this.$partner = partner;
        this.this$0 = contactAdapter;
    }


    @Override
    public Unit invoke(View view) {
        // The context comes from the row's root view; if it is not a BaseActivity the tap does
        // nothing and the method still returns Unit.
        View view2 = this.$this_with.getRoot();
        Context context = view2.getContext();
        if (!(context instanceof BaseActivity)) {
            context = null;
        }
        BaseActivity baseActivity = (BaseActivity) context;
        if (baseActivity != null) {
            baseActivity.logEvent("menu_setting_blkreg_blk");
            FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
            String partnerName = Partner.displayName(this.$partner, false, 1);
            BlockRegisterOkAction blockRegisterOkAction = new BlockRegisterOkAction(baseActivity, this);
            BlockRegisterCancelAction blockRegisterCancelAction = new BlockRegisterCancelAction(baseActivity);
            // The dialog is built on every tap, and each action is wrapped in an adapter before
            // being paired with its button label.
            BlockPartnerDialog dialog = new BlockPartnerDialog(partnerName, new Pair<>(baseActivity.getString(R.string.block), new BooleanCallbackAdapter(blockRegisterOkAction)), new Pair<>(baseActivity.getString(R.string.cancel), new ActionForwarder(blockRegisterCancelAction)));
            // The tag check stops a second tap from stacking another dialog while one is already
            // showing.
            if (fragmentManager.findFragmentByTag("block_partner_confirm") == null) {
                dialog.show(fragmentManager, "block_partner_confirm");
            }
        }
        return Unit.INSTANCE;
    }
}
