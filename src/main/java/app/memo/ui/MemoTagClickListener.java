/*
 * Forwards a tag's text to its MemoView's memo listener on click. The listener is fetched from the
 * view on each click, so one set or cleared after construction is honored. The TextView's current
 * text is sent as a String.
 */
package app.memo.ui;

import ai.telvabex.vito.ui.view.MemoView;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MemoTagClickListener implements android.view.View.OnClickListener {
    public final MemoView memoView;
    public final TextView textView;

    public MemoTagClickListener(MemoView memoView, TextView textView) {
        this.memoView = memoView;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        Function1<String, Unit> onClickMemoListener = memoView.getOnClickMemoListener();
        // The listener is optional, and a click with none set does nothing.
        if (onClickMemoListener != null) {
            onClickMemoListener.invoke(textView.getText().toString());
        }
    }
}
