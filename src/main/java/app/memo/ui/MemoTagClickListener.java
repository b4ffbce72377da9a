package app.memo.ui;

import ai.telvabex.vito.ui.view.MemoView;

import android.view.View;
import android.widget.TextView;

import h0.o_2;
import h0.w.b.l;

/**
 * Forwards the tapped tag's text to the memo view's click listener, if one is set.
 */
public final class MemoTagClickListener implements android.view.View.OnClickListener {
    public final MemoView memoView;
    public final TextView textView;

    public MemoTagClickListener(MemoView memoView, TextView textView) {
        this.memoView = memoView;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        l<String, o_2> onClickMemoListener = memoView.getOnClickMemoListener();
        if (onClickMemoListener != null) {
            // The text is read when the click happens, so later text changes are reflected.
            onClickMemoListener.m(textView.getText().toString());
        }
    }
}
