/*
 * LiveData observer for SamplePartnerActivity whose id selects one of two behaviours. Id 0
 * receives a Boolean and shows or hides the start button. Id 1 receives an Event wrapping a
 * Boolean: true logs a leave event and opens an exit confirmation dialog, and false finishes the
 * activity.
 */
package ai.telvabex.vito.ui.chat.sample;

import android.widget.Button;

import app.chat.samplepartner.CollectLaunchAction;
import app.chat.samplepartner.EmptyAction;
import app.chat.samplepartner.ToggleFlagCallback;
import app.ui.dialog.MessageDialog;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * A single class covers both observers; the id is fixed at construction and checked on every
 * change.
 */
public final class PartnerObserver<T> implements Observer {
    // 0: start button visibility, 1: leave request (true shows the exit dialog, false finishes)
    public final int id;
    public final Object target;

    public PartnerObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                // Reads the Event's content field directly and casts it to Boolean; a null content
                // fails the following non-null check.
                Boolean showDialog = (Boolean) ((app.ui.Event) value).content;
                Intrinsics.checkNotNullExpressionValue(showDialog, "it");
                if (showDialog) {
                    SamplePartnerActivity samplePartnerActivity = (SamplePartnerActivity) this.target;
                    Objects.requireNonNull(samplePartnerActivity);
                    // One mutable flag is shared by the toggle callback and the OK action, so the
                    // "do not show again" choice made in the dialog is visible when OK is pressed.
                    Ref.BooleanRef checked = new Ref.BooleanRef();
                    checked.element = false;
                    // Logs the leave event before the dialog appears, whatever the user then
                    // picks.
                    samplePartnerActivity.logEvent("suji_page_guide_leave", null);
                    String string = samplePartnerActivity.getString(R.string.sample_partner_exit_dialog_message);
                    String string2 = samplePartnerActivity.getString(R.string.sample_partner_exit_do_not_show_again);
                    Pair doNotShowAgainButton = new Pair<>(string2, new ToggleFlagCallback(checked));
                    String string3 = samplePartnerActivity.getString(R.string.cancel);
                    Pair cancelButton = new Pair<>(string3, EmptyAction.INSTANCE);
                    String string4 = samplePartnerActivity.getString(R.string.OK);
                    Pair okButton = new Pair<>(string4, new CollectLaunchAction(samplePartnerActivity, checked));
                    // MessageDialog gets the message, then the OK, cancel and "do not show again"
                    // pairs in their constructor positions; each pair holds a label and the
                    // callback for that button.
                    new MessageDialog(null, null, string, null, okButton, cancelButton, null, doNotShowAgainButton)
                            .show(samplePartnerActivity.getSupportFragmentManager(), null);
                    return;
                }
                ((SamplePartnerActivity) this.target).finish();
                return;
            }
            // Ids other than 0 or 1 raise a NullPointerException through throw null.
            throw null;
        }
        Boolean visible = (Boolean) value;
        Button button = SamplePartnerActivity.bindingOf((SamplePartnerActivity) this.target).actionButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.startVito");
        Intrinsics.checkNotNullExpressionValue(visible, "it");
        // Visibility example: true shows the start button and false hides it via setVisibleOrGone.
        ViewUtils.setVisibleOrGone(button, visible, false);
    }
}
