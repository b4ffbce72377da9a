/*
 * Lays out tags in one horizontal row and, when they don't all fit, hides tags from the end and
 * shows a "+N" badge with their count. The layout keeps its own badge TextView as the last child:
 * onViewAdded moves it back to the end whenever another child is added, and onMeasure treats every
 * earlier child as a tag. Measuring walks the tags from last to first with their start offsets
 * until one fits beside the badge. That tag may be shown faded and cut short, and every later tag
 * is either collapsed or counted as hidden.
 */
package app.memo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingchuangyi.sujibao.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.core.view.ViewGroupKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.sequences.SequencesKt;

public class TagFlowLayout extends LinearLayout {
    public static final TagFlowLayoutCompanion Companion = new TagFlowLayoutCompanion(null);
    /**
     * The badge is created here but only enters the layout when onViewAdded appends it.
     */
    public final TextView countView;

    public static final class TagFlowLayoutCompanion {
        public TagFlowLayoutCompanion(DefaultConstructorMarker marker) {
        }
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView textView = new TextView(context);
        textView.setTextSize(10.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        textView.setPadding(0, 0, 0, 0);
        this.countView = textView;
    }

    // Static accessor for the protected measureChildWithMargins.
    public static final void accessMeasureChildWithMargins(TagFlowLayout layout, View child, int widthMeasureSpec, int widthUsed,
                                                           int heightMeasureSpec, int heightUsed) {
        layout.measureChildWithMargins(child, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
    }

    /**
     * Returns the width a child takes in the row: its measured width plus its left and right
     * margins. Margins count as 0 when the layout params carry none, so 60 px measured with 4 px
     * on each side gives 68.
     */
    public final int getOuterWidth(View view) {
        int measuredWidth = view.getMeasuredWidth();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) ? null : view.getLayoutParams());
        int widthWithLeft = measuredWidth + (marginLayoutParams != null ? marginLayoutParams.leftMargin : 0);
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) ? null : view.getLayoutParams());
        return widthWithLeft + (marginLayoutParams2 != null ? marginLayoutParams2.rightMargin : 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int badgeWidth;
        // The base pass fixes this layout's measured width, which the fit checks below use as the
        // row width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Skips the last child, the count badge, when laying out tags.
        Iterable children = CollectionsKt.dropLast(SequencesKt.toList(ViewGroupKt.getChildren(this)), 1);
        Number offset = 0;
        int childCount = CollectionsKt.collectionSizeOrDefault(children, 9);
        List offsets;
        if (childCount == 0) {
            offsets = CollectionsKt.listOf(offset);
        } else {
            // Running sum of the children's outer widths, starting at 0.
            ArrayList runningOffsets = new ArrayList<>(childCount + 1);
            runningOffsets.add(offset);
            for (View child : (Iterable<View>) children) {
                int previous = offset.intValue();
                // For outer widths 80, 70 and 90, the offsets become 0, 80, 150 and 230. The zip
                // below pairs each tag with its start offset and drops the final total.
                offset = getOuterWidth(child) + previous;
                runningOffsets.add(offset);
            }
            offsets = runningOffsets;
        }
        // The list is reversed so that tags are dropped from the end first.
        Iterator iterator = CollectionsKt.reversed(CollectionsKt.zip(children, offsets)).iterator();
        int hiddenCount = 0;
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            View view = (View) pair.getFirst();
            int startOffset = ((Number) pair.getSecond()).intValue();
            // A visible child whose measured width is already 0 is counted as hidden without being
            // measured.
            if (view.getVisibility() != 0 || view.getMeasuredWidth() != 0) {
                accessMeasureChildWithMargins(this, view, widthMeasureSpec, 0, heightMeasureSpec, 0);
                // The badge reserves room for every tag skipped so far in this scan. When none has
                // been skipped, it is hidden and takes no width.
                if (hiddenCount > 0) {
                    this.countView.setVisibility(View.VISIBLE);
                    TextView textView = this.countView;
                    StringBuilder sb = new StringBuilder();
                    sb.append('+');
                    sb.append(hiddenCount);
                    textView.setText(sb.toString());
                    TextView textView2 = this.countView;
                    accessMeasureChildWithMargins(this, textView2, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    int measuredWidth = this.countView.getMeasuredWidth();
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (!(this.countView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) ? null : this.countView.getLayoutParams());
                    int widthWithLeft = measuredWidth + (marginLayoutParams != null ? marginLayoutParams.leftMargin : 0);
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) (!(this.countView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) ? null : this.countView.getLayoutParams());
                    badgeWidth = widthWithLeft + (marginLayoutParams2 != null ? marginLayoutParams2.rightMargin : 0);
                } else {
                    this.countView.setVisibility(View.GONE);
                    badgeWidth = 0;
                }
                // The room left for this tag is the row width minus the space used by the tags
                // before it.
                int measuredWidth2 = getMeasuredWidth() - startOffset;
                // For example, take a 200 px row with tags of 80, 70 and 90. Tag 3 starts at 150
                // with 50 left; 90 doesn't fit and 0.7 × 90 = 63 > 50, so it collapses and the
                // count becomes 1. Tag 2 has 120 left, and with a 20 px "+1" badge, 70 + 20 = 90
                // fits, so the scan stops.
                if (getOuterWidth(view) + badgeWidth <= measuredWidth2) {
                    accessMeasureChildWithMargins(this, view, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    return;
                }
                // When even 70% of the tag plus the badge won't fit, the tag is measured at
                // exactly zero width and height and counted as hidden. Otherwise it is kept but
                // cut to the remaining space.
                if (getOuterWidth(view) * 0.7 + badgeWidth > measuredWidth2) {
                    view.measure(View.MeasureSpec.makeMeasureSpec(0, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 1073741824));
                } else {
                    // The fade marks the cut edge. A widthUsed of startOffset + badgeWidth limits
                    // the tag to the gap, so a 60 px tag with 50 px left and no badge (42 ≤ 50) is
                    // shown faded at 50 px.
                    view.setForeground(getResources().getDrawable(R.drawable.bg_memo_tag_fade));
                    measureChildWithMargins(view, widthMeasureSpec, startOffset + badgeWidth, heightMeasureSpec, 0);
                    return;
                }
            }
            hiddenCount++;
        }
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        int iIndexOfChild = indexOfChild(this.countView);
        if (!Intrinsics.areEqual(view, this.countView)) {
            if (iIndexOfChild != getChildCount() - 1) {
                if (iIndexOfChild >= 0) {
                    removeView(this.countView);
                }
                addView(this.countView, getChildCount());
            }
        }
    }
}
