/*
 * Click handler for applying edits on the partner screen. If the stored edit-apply flag is set, it
 * launches PartnerToolbarRefresh straight away in the activity's lifecycle scope. Otherwise it
 * shows a MessageDialog with the edit-apply description, whose OK button runs ApplyEditCallback
 * (which launches PartnerToolbarReset), whose cancel button runs NoOpActionOne, and whose
 * do-not-show-again button runs FlagSetter.
 */
package app.ui.chat;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import app.logging.NoOpActionOne;
import app.logging.FlagSetter;
import app.local.prefs.AppConfig;
import app.ui.dialog.MessageDialog;

import com.mingchuangyi.sujibao.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EditApplyClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final PartnerActivity activity;
    public final TranscriptListViewModel viewModel;

    public EditApplyClickAction(PartnerActivity partnerActivity, TranscriptListViewModel transcriptListViewModel) {
        super(1);
        this.activity = partnerActivity;
        this.viewModel = transcriptListViewModel;
    }

    @Override
    public Unit invoke(View view) {
        AppConfig appConfig = AppConfig.INSTANCE;
        // The flag is read through a delegated property at slot 14 of AppConfig.PROPERTIES and
        // unboxed, so it must yield a non-null Boolean.
        if ((Boolean) AppConfig.didShowEditApplyDialogDelegate.getValue(appConfig, AppConfig.PROPERTIES[14])) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PartnerToolbarRefresh(this, null));
        } else {
            PartnerActivity activity = this.activity;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The callback keeps this action, which gives it the activity whose lifecycle scope it
            // launches in.
            ApplyEditCallback callback = new ApplyEditCallback(this);
            String message = activity.getString(R.string.edit_apply_desc);
            String okText = activity.getString(R.string.OK);
            Pair okButton = new Pair<>(okText, callback);
            String cancelText = activity.getString(R.string.cancel);
            NoOpActionOne cancelAction = NoOpActionOne.INSTANCE;
            Pair cancelButton = new Pair<>(cancelText, cancelAction);
            String doNotShowAgainText = activity.getString(R.string.do_not_show_again);
            FlagSetter doNotShowAgainAction = FlagSetter.INSTANCE;
            Pair doNotShowAgainButton = new Pair<>(doNotShowAgainText, doNotShowAgainAction);
            DialogFragment dialog = new MessageDialog(null, null, message, null, okButton, cancelButton, null, doNotShowAgainButton);
            // The dialog is built on every click but shown only when no fragment tagged edit_apply
            // is already in the manager; otherwise the new instance is dropped.
            if (fragmentManager.findFragmentByTag("edit_apply") == null) {
                dialog.show(fragmentManager, "edit_apply");
            }
        }
        return Unit.INSTANCE;
    }
}
