/*
 * Reacts to each (mode, select flag) pair from the transcript list by reshaping the activity's
 * chrome. It picks which toolbar binding is visible, sets or clears the keep-screen-on window
 * flag, shows or hides the keyboard on the search field, and finally refreshes the toolbar from
 * the current partner. The select flag overrides the mode: while it is true only footerBinding2 is
 * shown, and otherwise only the binding that matches the mode is shown.
 */
package app.ui.chat;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;
import app.ui.BaseActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ModeChangeObserver<T> implements Observer {
    public final PartnerActivity activity;

    public ModeChangeObserver(PartnerActivity partnerActivity) {
        this.activity = partnerActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Pair gVar2 = (Pair) obj;
        // mode4 holds CAPTURE. It is compared below for the screen flag and the keyboard but has
        // no toolbar of its own, so with the flag false and mode CAPTURE, every mode-bound toolbar
        // ends up GONE.
        TranscriptListViewModel.Mode mode4 = TranscriptListViewModel.Mode.CAPTURE;
        TranscriptListViewModel.Mode mode5 = (TranscriptListViewModel.Mode) gVar2.getFirst();
        // The second element is unboxed to a primitive, so a null flag in the pair would throw
        // here.
        boolean booleanValue = (Boolean) gVar2.getSecond();
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, this.activity.tag, "onModeChanged(mode = " + mode5 + ", selectMode = " + booleanValue + ")");
        ViewDataBinding viewDataBinding = this.activity.getBinding().footerBinding2;
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "binding.toolbarRecordList");
        View root = viewDataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.toolbarRecordList.root");
        // footerBinding2 is the only toolbar tied to the select flag rather than to a mode.
        root.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        ViewDataBinding viewDataBinding2 = this.activity.getBinding().detailBinding;
        Intrinsics.checkNotNullExpressionValue(viewDataBinding2, "binding.toolbarNormal");
        View root2 = viewDataBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root2, "binding.toolbarNormal.root");
        // Each mode toolbar is visible only for its own mode and only outside select mode.
        root2.setVisibility(mode5 == TranscriptListViewModel.Mode.NORMAL && !booleanValue ? View.VISIBLE : View.GONE);
        ViewDataBinding viewDataBinding3 = this.activity.getBinding().toolbarBinding;
        Intrinsics.checkNotNullExpressionValue(viewDataBinding3, "binding.toolbarSearch");
        View root3 = viewDataBinding3.getRoot();
        Intrinsics.checkNotNullExpressionValue(root3, "binding.toolbarSearch.root");
        root3.setVisibility(mode5 == TranscriptListViewModel.Mode.SEARCH && !booleanValue ? View.VISIBLE : View.GONE);
        ViewDataBinding viewDataBinding4 = this.activity.getBinding().sideBinding;
        Intrinsics.checkNotNullExpressionValue(viewDataBinding4, "binding.toolbarCapture");
        View root4 = viewDataBinding4.getRoot();
        Intrinsics.checkNotNullExpressionValue(root4, "binding.toolbarCapture.root");
        root4.setVisibility(mode5 == TranscriptListViewModel.Mode.CAPTURE_SELECT && !booleanValue ? View.VISIBLE : View.GONE);
        ViewDataBinding viewDataBinding5 = this.activity.getBinding().contentBinding;
        Intrinsics.checkNotNullExpressionValue(viewDataBinding5, "binding.toolbarEdit");
        View root5 = viewDataBinding5.getRoot();
        Intrinsics.checkNotNullExpressionValue(root5, "binding.toolbarEdit.root");
        root5.setVisibility(mode5 == TranscriptListViewModel.Mode.EDIT && !booleanValue ? View.VISIBLE : View.GONE);
        ViewDataBinding viewDataBinding6 = this.activity.getBinding().tabBinding;
        Intrinsics.checkNotNullExpressionValue(viewDataBinding6, "binding.toolbarPlay");
        View root6 = viewDataBinding6.getRoot();
        Intrinsics.checkNotNullExpressionValue(root6, "binding.toolbarPlay.root");
        // z ends true only for PLAY with the flag false, the same rule as for the other mode
        // toolbars.
        boolean z = true;
        if (!(mode5 == TranscriptListViewModel.Mode.PLAY && !booleanValue)) {
            z = false;
        }
        root6.setVisibility(z ? View.VISIBLE : View.GONE);
        // keep the screen on while playing or capturing
        if (mode5 == TranscriptListViewModel.Mode.PLAY || mode5 == mode4) {
            // Every other mode clears it.
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // This runs on each such change even when the flag is already clear; clearing an unset
            // window flag has no effect.
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (mode5 == TranscriptListViewModel.Mode.SEARCH) {
            // Entering SEARCH logs partner_search and puts focus and the keyboard on the search
            // toolbar's input field, so typing can start at once.
            this.activity.logEvent("partner_search");
            this.activity.getBinding().toolbarBinding.inputField.requestFocus();
            PartnerActivity partnerActivity = this.activity;
            EditText editText = partnerActivity.getBinding().toolbarBinding.inputField;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.toolbarSearch.searchEdit");
            partnerActivity.showKeyboard(editText);
        }
        // The keyboard is hidden in PLAY, NORMAL, CAPTURE and CAPTURE_SELECT; EDIT leaves it as it
        // was.
        if (mode5 == TranscriptListViewModel.Mode.PLAY) {
            PartnerActivity partnerActivity2 = this.activity;
            EditText editText2 = partnerActivity2.getBinding().toolbarBinding.inputField;
            Intrinsics.checkNotNullExpressionValue(editText2, "binding.toolbarSearch.searchEdit");
            partnerActivity2.hideKeyboard(editText2);
        }
        if (mode5 == TranscriptListViewModel.Mode.NORMAL || mode5 == mode4 || mode5 == TranscriptListViewModel.Mode.CAPTURE_SELECT) {
            PartnerActivity partnerActivity3 = this.activity;
            EditText editText3 = partnerActivity3.getBinding().toolbarBinding.inputField;
            Intrinsics.checkNotNullExpressionValue(editText3, "binding.toolbarSearch.searchEdit");
            partnerActivity3.hideKeyboard(editText3);
        }
        PartnerActivity partnerActivity4 = this.activity;
        // This runs last, after all visibility changes, and passes the partner value as it stands,
        // which is null before one has been set.
        partnerActivity4.updateToolbar(partnerActivity4.getChatViewModel().partner.getValue());
    }
}
