package ai.telvabex.vito.ui.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.android.example.text.styling.roundedbg.RoundedBgTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text view whose IME attachment can be switched on and off, and whose measured width shrinks to
 * its widest text line.
 */
public final class BubbleView extends RoundedBgTextView {
    public boolean editable;
    public SelectionListener listener;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        Intrinsics.checkNotNull(context);
    }

    public final SelectionListener getListener() {
        return this.listener;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // The view only reports itself as an editor when the parent agrees and editable is set, so
        // with editable false the keyboard does not attach.
        return super.onCheckIsTextEditor() && this.editable;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Intrinsics.checkNotNullParameter(outAttrs, "outAttrs");
        InputConnection onCreateInputConnection = super.onCreateInputConnection(outAttrs);
        // Clears the no-enter-action flag after super has filled outAttrs, so the IME can show its
        // action key. Done before super, the flag would be set again.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return onCreateInputConnection;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the parent measure first, so the line layout exists and the measured height is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.getLayout() != null) {
            Layout layout = this.getLayout();
            Intrinsics.checkNotNullExpressionValue(layout, "layout");
            int numLines = layout.getLineCount();
            float textWidth = 0.0F;

            // Width of the widest line. For lines 80.4 and 120.9 px wide, textWidth is 120.9 and
            // the cast below gives 120.
            for(int i = 0; i < numLines; ++i) {
                if (layout.getLineWidth(i) > textWidth) {
                    textWidth = layout.getLineWidth(i);
                }
            }

            // Only the width is replaced. The compound paddings cover padding and drawables on
            // both sides.
            this.setMeasuredDimension(getCompoundPaddingLeft() + (int)textWidth + getCompoundPaddingRight(), this.getMeasuredHeight());
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (listener != null) {
            listener.onSelectionChanged(selStart, selEnd);
        }
    }

    /**
     * Listener for changes to the selection in the editable's text.
     */
    public interface SelectionListener {
        /**
         * Called when the selection in the text has changed.
         *
         * @param start New selection start in characters
         * @param end   New selection end in characters
         */
        void onSelectionChanged(int start, int end);
    }

    /**
     * Listener the transcript list sets on an editable bubble; it asks for a split of the bubble at
     * the given range and ignores plain selection changes.
     */
    public interface Listener extends SelectionListener {
        void onSplitRequested(int start, int end);

        @Override
        default void onSelectionChanged(int start, int end) {
        }
    }
}
