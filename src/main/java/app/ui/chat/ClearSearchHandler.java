/*
 * Clear action for the search input bar: it empties the activity's search query, then returns
 * focus to the input field and opens the soft keyboard on it, so a new query can be typed at once.
 */
package app.ui.chat;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableField;

import app.ui.binding.InputBarBinding;
import app.ui.BaseActivity;
import app.ui.search.PartnerListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A Function1 that takes the clicked view; the view must be non-null and is otherwise ignored.
 */
public final class ClearSearchHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final InputBarBinding $binding;
    public final PartnerActivity activity;

    public ClearSearchHandler(InputBarBinding inputBarBinding, PartnerActivity partnerActivity, TranscriptListViewModel transcriptListViewModel) {
        super(1);
        this.$binding = inputBarBinding;
        this.activity = partnerActivity;
    }

    @Override
    public Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // clear the query and notify observers only when it changes
        ObservableField searchQuery = this.activity.getSearchAdapter().searchQuery;
        searchQuery.set("");
        // Focus goes to the field first, and the keyboard is then requested for that same field.
        this.$binding.inputField.requestFocus();
        BaseActivity baseActivity = this.activity;
        EditText editText = this.$binding.inputField;
        Intrinsics.checkNotNullExpressionValue(editText, "searchEdit");
        baseActivity.showKeyboard(editText);
        return Unit.INSTANCE;
    }
}
