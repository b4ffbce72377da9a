/*
 * Static helpers that restyle a TextView's current text. Most of them copy the text into a
 * SpannableStringBuilder, apply a span helper, and set the result back, so repeated calls add to
 * the existing spans. setProgress swaps the text for a centered progress drawable and back. It
 * keeps the original text under the view tag TAG_KEY_ID between the show call and the hide call.
 * It must see the show call first, or the hide call finds no saved text.
 */
package app.logging;

import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import app.auth.AppExtensionsKt;
import app.util.UtilsKt;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import com.github.razir.progressbutton.DrawableButton;
import com.github.razir.progressbutton.ProgressButtonHolderKt;
import com.github.razir.progressbutton.ProgressParams;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;

public final class TextViewUtil {

    /**
     * Computed once, when the class loads, from the shared counter. All views use the same key for
     * the saved text.
     */
    public static final int TAG_KEY_ID = DeviceUtil.counter.incrementAndGet() + 33554432;

    public static final void setLoading(View view, boolean loading) {
        // A view is shown while loading and gone otherwise.
        ViewUtils.setVisibleOrGone(view, loading, false);
    }

    public static final void applyBold(TextView textView, String boldText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        AppExtensionsKt.boldText(spannableStringBuilder, boldText);
        textView.setText(spannableStringBuilder);
    }

    public static final void applyUnderline(TextView textView, String underlineText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        // The match is case-sensitive and only the first occurrence is used. For "Read terms" and
        // "terms", index 5 gives a span from 5 to 10.
        int index = StringsKt.indexOf(spannableStringBuilder, underlineText, 0, false);
        if (index != -1) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
            // underlined.
            spannableStringBuilder.setSpan(new UnderlineSpan(), index, underlineText.length() + index, 33);
        }
        textView.setText(spannableStringBuilder);
    }

    public static final void applyShadow(TextView textView, boolean enabled) {
        if (!enabled) {
            return;
        }
        CharSequence text = textView.getText();
        if (text.length() == 0) {
            return;
        }
        // The long literal is narrowed to an int color value before it is passed to bulletText.
        int color = (int) 4292401368L;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        // The span helper used here is bulletText, with a 4.0f size argument, applied to the whole
        // builder.
        AppExtensionsKt.bulletText(spannableStringBuilder, 4.0f, color);
        textView.setText(spannableStringBuilder);
    }

    public static final void applyTransform(TextView textView, boolean enabled) {
        if (!enabled) {
            return;
        }
        // toString() discards any spans already on the text before the HTML conversion, so earlier
        // styling is lost.
        textView.setText(UtilsKt.applyHtml(textView.getText().toString()));
    }

    public static final void applyColors(TextView textView, String colorTexts, int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        // Splits on a literal "|", so "Pro|Free" colors each of "Pro" and "Free" with the same
        // color.
        for (String colorText : StringsKt.split(colorTexts, new String[]{"|"}, false, 0)) {
            AppExtensionsKt.colorText(spannableStringBuilder, colorText, color);
        }
        textView.setText(spannableStringBuilder);
    }

    public static final void setProgress(final TextView textView, boolean enabled) {
        // Progress is shown only if this view is not already tracked as active. That way a second
        // enable call does not overwrite the saved text with the progress state.
        if (!ProgressButtonHolderKt.getActiveViews().containsKey(textView) && enabled) {
            // keep the current text so it can be restored when the progress is hidden
            textView.setTag(TAG_KEY_ID, textView.getText());
            DrawableButtonExtensionsKt.showProgress(textView, new Function1<ProgressParams, Unit>() {
                @Override
                public Unit invoke(ProgressParams params) {
                    params.setProgressColor(textView.getCurrentTextColor());
                    params.setGravity(DrawableButton.GRAVITY_CENTER);
                    return Unit.INSTANCE;
                }
            });
        } else {
            // Hiding runs only for an active view being disabled. Enabling an active view, or
            // disabling an inactive one, does nothing.
            if (ProgressButtonHolderKt.getActiveViews().containsKey(textView) && !enabled) {
                Object tag = textView.getTag(TAG_KEY_ID);
                if (!(tag instanceof CharSequence)) {
                    tag = null;
                }
                CharSequence savedText = (CharSequence) tag;
                // If no CharSequence was saved under TAG_KEY_ID, hideProgress is not called and
                // the progress stays visible.
                if (savedText != null) {
                    DrawableButtonExtensionsKt.hideProgress(textView, savedText.toString());
                }
            }
        }
    }
}
