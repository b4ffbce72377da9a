/*
 * Keeps the capture-selection footer in step with the set of selected items. Each emitted set
 * updates the title listener's deselect button and picks a guide text for none, one or several
 * selections. It also enables and animates the footer's back button only while something is
 * selected.
 */
package app.ui.chat;

import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.CheckableItemBinding2;

import com.mingchuangyi.sujibao.R;

import java.util.SortedSet;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureGuideObserver<T> implements Observer {
    public final TranscriptListFragment fragment;

    public CaptureGuideObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        SortedSet sortedSet2 = (SortedSet) obj;
        TranscriptListFragment.OnTitleChangeListener onTitleChangeListener = this.fragment.listener;
        if (onTitleChangeListener != null) {
            Intrinsics.checkNotNullExpressionValue(sortedSet2, "it");
            // The listener is optional; when it is null, only the footer is updated.
            onTitleChangeListener.setDeselectEnabled(!sortedSet2.isEmpty());
        }
        CheckableItemBinding2 captureGuide = this.fragment.binding.footer;
        TextView textView = captureGuide.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "captureHelpTv");
        int size = sortedSet2.size();
        // The size picks the text: 0 gives capture_guide_0, 1 gives capture_guide_1, and any
        // larger count, such as 5, gives capture_guide_2.
        textView.setText(size != 0 ? size != 1 ? this.fragment.getString(R.string.capture_guide_2) : this.fragment.getString(R.string.capture_guide_1) : this.fragment.getString(R.string.capture_guide_0));
        ImageButton imageButton = captureGuide.backButton;
        Intrinsics.checkNotNullExpressionValue(sortedSet2, "it");
        imageButton.setEnabled(!sortedSet2.isEmpty());
        // Each non-empty emission starts the float animation anew, and an empty set stops it.
        if (!sortedSet2.isEmpty()) {
            imageButton.startAnimation(AnimationUtils.loadAnimation(imageButton.getContext(), R.anim.float_anim));
        } else {
            imageButton.clearAnimation();
        }
    }
}
