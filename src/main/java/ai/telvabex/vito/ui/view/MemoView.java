/*
 * Renders a list of memo tags as colored, rounded text chips inside a flow layout. The static
 * populate method clears the layout, builds one chip per memo (optionally only warnings), and
 * hands each chip's text view to the nested Binder. Binder sets the text, close icon, tint and
 * background from the memo's kind and the disabled flag. Chip spacing and padding come from the
 * two shared dp constants, and clicks, when enabled, go to a MemoTagClickListener built with this
 * view and the chip.
 */
package ai.telvabex.vito.ui.view;

import ai.telvabex.vito.data.model.Partner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.AppExtensionsKt;
import app.memo.ui.MemoTagClickListener;
import app.memo.ui.TagFlowLayout;
import app.util.UtilsKt;

import com.android.example.text.styling.roundedbg.RoundedBgTextView;
import com.mingchuangyi.sujibao.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class MemoView extends TagFlowLayout {
    /**
     * Computed once when the class loads; used as the right margin of inline chips and as the
     * right padding of the wrapper around non-inline chips.
     */
    public static final int spacing = UtilsKt.dpToPx((float) 5);
    public static final int smallPadding = UtilsKt.dpToPx((float) 5);
    public static final Binder Companion = new Binder(null);
    public Function1<? super String, Unit> onClickMemoListener;

    public MemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Bits of "defaults" select the default value for the matching argument.
    public static void populate(MemoView memoView, List list, boolean z, boolean z2, String str, boolean z3, boolean z4, boolean z5, int defaults) {
        boolean isClickable;
        boolean showEdit;
        String highlightWord;
        boolean isDisabled;
        boolean isInline;
        boolean onlyWarning;

        // Bit 1 is never read; bits 2, 4, 8, 16, 32 and 64 map in order to isClickable, showEdit,
        // highlightWord, isDisabled, isInline and onlyWarning. For example, defaults 126 yields
        // non-clickable, non-editable, unhighlighted, enabled, non-inline chips for every memo in
        // the list.
        if ((defaults & 2) != 0) {
            isClickable = false;
        } else {
            isClickable = z;
        }
        if ((defaults & 4) != 0) {
            showEdit = false;
        } else {
            showEdit = z2;
        }
        if ((defaults & 8) != 0) {
            highlightWord = null;
        } else {
            highlightWord = str;
        }
        if ((defaults & 16) != 0) {
            isDisabled = false;
        } else {
            isDisabled = z3;
        }
        if ((defaults & 32) != 0) {
            isInline = false;
        } else {
            isInline = z4;
        }
        if ((defaults & 64) != 0) {
            onlyWarning = false;
        } else {
            onlyWarning = z5;
        }
        // Clearing first means repeated calls replace the chips rather than append to them; a null
        // list leaves the view empty.
        memoView.removeAllViews();
        if (list != null) {
            for (Partner.Memo memoItem : (List<Partner.Memo>) list) {
                // With onlyWarning set, memos that are not Partner.Memo.Warning are skipped
                // entirely.
                if (!onlyWarning || (memoItem instanceof Partner.Memo.Warning)) {
                    Binder binder = Companion;
                    Context context = memoView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    Objects.requireNonNull(binder);
                    Pair binderContainer;
                    // The pair's first element is the view added to the layout and its second the
                    // TextView that gets bound and clicked; in inline mode both are the same chip,
                    // while the other mode puts the text inside a FrameLayout whose right padding
                    // makes the gap.
                    if (isInline) {
                        RoundedBgTextView test = new RoundedBgTextView(context);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                        lp.rightMargin = MemoView.spacing;
                        test.setLayoutParams(lp);
                        test.setMaxLines(1);
                        // The background and text color set while building are replaced by bind,
                        // which sets both in every branch; the size, padding, line limit and
                        // ellipsis settings are what persist.
                        test.setBackground(binder.createBackground(context, R.color.color_lightgrey_bg));
                        test.setTextSize(12.0f);
                        test.setEllipsize(TextUtils.TruncateAt.END);
                        int padding12 = UtilsKt.dpToPx((float) 12);
                        int padding6 = UtilsKt.dpToPx((float) 6);
                        test.setPadding(padding12, padding6, padding12, padding6);
                        test.setTextColor(context.getColor(R.color.font_999));
                        binderContainer = new Pair(test, test);
                    } else {
                        FrameLayout tagView = new FrameLayout(context);
                        RoundedBgTextView tagViewText = new RoundedBgTextView(context);
                        tagViewText.setMaxLines(1);
                        tagViewText.setBackground(binder.createBackground(context, R.color.color_lightgrey_bg));
                        tagViewText.setTextSize(10.0f);
                        tagViewText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        int padding5 = MemoView.smallPadding;
                        tagViewText.setPadding(padding5, padding5, padding5, padding5);
                        tagViewText.setTextColor(context.getColor(R.color.font_999));
                        tagView.setPadding(0, 0, MemoView.spacing, 0);
                        tagView.addView(tagViewText);
                        binderContainer = new Pair(tagView, tagViewText);
                    }
                    View itemView = (View) binderContainer.getFirst();
                    TextView container = (TextView) binderContainer.getSecond();
                    Context context2 = memoView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    // Binding runs before the click listener and addView, so the chip is fully
                    // styled when it enters the layout.
                    binder.bind(context2, memoItem, container, showEdit, highlightWord, isDisabled);
                    if (isClickable) {
                        container.setOnClickListener(new MemoTagClickListener(memoView, container));
                    }
                    memoView.addView(itemView);
                }
            }
        }
    }

    public final Function1<String, Unit> getOnClickMemoListener() {
        return (Function1<String, Unit>) this.onClickMemoListener;
    }

    public final void setOnClickMemoListener(Function1<? super String, Unit> listener) {
        this.onClickMemoListener = listener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setGravity(16);
    }

    public static final class Binder {
        public Binder(DefaultConstructorMarker marker) {
        }

        /**
         * Returns the rounded rectangle drawable tinted with the given color resource, or null
         * when the drawable cannot be loaded.
         */
        public final Drawable createBackground(Context context, int colorResId) {
            Drawable returnVal = context.getDrawable(R.drawable.bg_rectangle_round_6dp);
            if (returnVal != null) {
                returnVal.setTint(context.getColor(colorResId));
            } else {
                returnVal = null;
            }
            return returnVal;
        }

        public final void bind(Context context, Partner.Memo memo, TextView tagView, boolean showEdit, String highlightWord, boolean isDisabled) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(memo, "memo");
            Intrinsics.checkNotNullParameter(tagView, "tagView");
            Drawable editIcon = context.getDrawable(R.drawable.ic_close_blue_12);
            Intrinsics.checkNotNull(editIcon);
            Intrinsics.checkNotNullExpressionValue(editIcon, "context.getDrawable(R.drawable.ic_close_blue_12)!!");
            // The close icon sits in the end-side compound slot only when showEdit is true; it is
            // tinted below after being attached, which still changes the shown icon because it is
            // the same Drawable object.
            tagView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, showEdit ? editIcon : null, (Drawable) null);
            tagView.setText(memo.getText());
            // Priority is disabled, then Warning, then Info, then any other memo; the disabled
            // branch leaves the icon untinted.
            if (isDisabled) {
                tagView.setTextColor(context.getColor(R.color.font_disable));
                tagView.setBackground(createBackground(context, R.color.color_lightgrey_bg));
            } else if (memo instanceof Partner.Memo.Warning) {
                editIcon.setTint(context.getColor(R.color.color_red));
                tagView.setBackground(createBackground(context, R.color.color_light_red_2));
                tagView.setTextColor(context.getColor(R.color.color_red));
            } else if (memo instanceof Partner.Memo.Info) {
                editIcon.setTint(context.getColor(R.color.color_blue));
                tagView.setBackground(createBackground(context, R.color.color_light_blue));
                tagView.setTextColor(context.getColor(R.color.color_blue));
            } else {
                editIcon.setTint(context.getColor(R.color.font_999));
                tagView.setBackground(createBackground(context, R.color.color_lightgrey_bg));
                tagView.setTextColor(context.getColor(R.color.font_999));
            }
            // Highlighting runs last so it applies to the final text and colors.
            if (highlightWord != null) {
                AppExtensionsKt.highlightText(tagView, highlightWord);
            }
        }
    }
}
