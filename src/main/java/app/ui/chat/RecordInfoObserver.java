/*
 * Fills the record info row in the transcript list fragment's binding each time the observed
 * record changes: its creation time, its formatted duration, and a caption visible only for
 * completed records that are not verified. Null values are skipped and leave the row as it was. On
 * the first non-null record it also hides the content container through ViewUtils.hideAnimated and
 * launches ShowInfoToastCoroutine. Because it reads getBinding, it must only receive values after
 * the fragment's view has been inflated.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.auth.AppExtensionsKt;
import app.ui.binding.TextRowBinding;
import app.util.ViewUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecordInfoObserver implements Observer {
    /**
     * Kept per observer instance, so a newly created observer runs the first-load step again.
     */
    public boolean firstLoad = true;
    public final TranscriptListFragment fragment;

    public RecordInfoObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void onChanged(Object value) {
        Record record = (Record) value;
        if (record != null) {
            TextRowBinding textRowBinding = this.fragment.getBinding().contentBinding;
            if (this.firstLoad) {
                LinearLayout linearLayout = this.fragment.getBinding().contentBinding.container;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.recordInfoHeader.systemView");
                ViewUtils.hideAnimated(linearLayout, true);
                // Runs in the fragment's lifecycle scope, so the coroutine is cancelled when the
                // fragment is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowInfoToastCoroutine(this, null));
                // Cleared after the launch so later records only refresh the texts.
                this.firstLoad = false;
            }
            TextView textView = textRowBinding.titleText;
            Intrinsics.checkNotNullExpressionValue(textView, "date");
            textView.setText(AppExtensionsKt.toTimeString(record.getCreatedAt()));
            TextView textView2 = textRowBinding.valueText;
            Intrinsics.checkNotNullExpressionValue(textView2, "duration");
            textView2.setText(AppExtensionsKt.formatDuration(record.duration));
            TextView textView3 = textRowBinding.captionText;
            Intrinsics.checkNotNullExpressionValue(textView3, "notVerified");
            // Shown only for completed records that are not verified.
            ViewUtils.setVisible(textView3, !record.verified && record.status == Record.RecordStatus.COMPLETE, false);
        }
    }
}
