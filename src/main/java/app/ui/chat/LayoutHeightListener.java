/*
 * On every global layout pass, measures two groups of views and publishes their heights to the
 * fragment's live data. The first value is the tallest shown view in the first list plus a 16dp
 * margin, and the second is the tallest shown text view in the second list. Views that are not
 * shown are skipped, and an empty or fully hidden group publishes 0. Both lists are stored by
 * reference and iterated on each pass, so their current contents decide what is measured.
 */
package app.ui.chat;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.util.UtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TranscriptListFragment fragment;
    public final List views;
    public final List textViews;

    public LayoutHeightListener(TranscriptListFragment transcriptListFragment, List list, List list2) {
        this.fragment = transcriptListFragment;
        this.views = list;
        this.textViews = list2;
    }

    @Override
    public final void onGlobalLayout() {
        // tallest shown view plus a 16dp margin
        MutableLiveData<Integer> lastVisiblePosition = this.fragment.getLastVisiblePositionLive();
        Iterable list = this.views;
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            View view = (View) next;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // isShown is false when the view or any ancestor is not visible, so such views never
            // count toward the height.
            if (view.isShown()) {
                arrayList.add(next);
            }
        }
        Iterator it = arrayList.iterator();
        Integer maxHeight = null;
        if (it.hasNext()) {
            View view = (View) it.next();
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // Example: if 16dp converts to 48px and the shown views are 100px and 140px tall, the
            // candidates are 148 and 188, and 188 is published.
            maxHeight = UtilsKt.dpToPx(16.0f) + view.getHeight();
            while (it.hasNext()) {
                View view2 = (View) it.next();
                Intrinsics.checkNotNullExpressionValue(view2, "it");
                Integer height = UtilsKt.dpToPx(16.0f) + view2.getHeight();
                if (maxHeight.compareTo(height) < 0) {
                    maxHeight = height;
                }
            }
        }
        // With no shown view, maxHeight stays null and 0 is published.
        lastVisiblePosition.setValue(maxHeight != null ? maxHeight.intValue() : 0);
        // tallest shown text view
        MutableLiveData<Integer> firstVisiblePosition = this.fragment.getFirstVisiblePosition();
        Iterable list2 = this.textViews;
        ArrayList arrayList2 = new ArrayList();
        for (Object next : list2) {
            TextView textView = (TextView) next;
            Intrinsics.checkNotNullExpressionValue(textView, "it");
            if (textView.isShown()) {
                arrayList2.add(next);
            }
        }
        Iterator it2 = arrayList2.iterator();
        Integer maxTextHeight = null;
        if (it2.hasNext()) {
            TextView textView = (TextView) it2.next();
            Intrinsics.checkNotNullExpressionValue(textView, "it");
            // No margin is added here, unlike the first group.
            maxTextHeight = textView.getHeight();
            while (it2.hasNext()) {
                TextView textView2 = (TextView) it2.next();
                Intrinsics.checkNotNullExpressionValue(textView2, "it");
                Integer height = textView2.getHeight();
                if (maxTextHeight.compareTo(height) < 0) {
                    maxTextHeight = height;
                }
            }
        }
        firstVisiblePosition.setValue(maxTextHeight != null ? maxTextHeight.intValue() : 0);
    }
}
