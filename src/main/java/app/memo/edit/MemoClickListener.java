/*
 * Click handler for a suggestion row that passes its memo's text to the adapter's callback,
 * leaving it to whoever set that callback to decide what happens with the text.
 */
package app.memo.edit;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.memo.MemoEditActivity;

import android.view.View;

public final class MemoClickListener implements View.OnClickListener {
    public final Partner.Memo memo;
    public final MemoEditActivity.SuggestionAdapter adapter;

    public MemoClickListener(Partner.Memo memo, MemoEditActivity.SuggestionAdapter suggestionAdapter, int i) {
        this.memo = memo;
        this.adapter = suggestionAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getCallback().invoke(this.memo.getText());
    }
}
