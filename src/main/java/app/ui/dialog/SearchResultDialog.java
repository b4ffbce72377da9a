/*
 * A dialog shown with a count of search results. It puts the count into a formatted message and
 * offers two tappable texts. textOne logs a cancel event and closes. textThree logs its event,
 * runs the onGotoEldeLin callback and closes. The count and callback come only from the
 * constructor, so onCreate dismisses an instance restored from saved state.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.auth.TrackerHolder;
import app.ui.binding.TripleTextBinding;

import com.mingchuangyi.sujibao.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 검색 결과의 끝에 도달했을 때 나타나는 다이얼로그이다.
 */

public final class SearchResultDialog extends DialogFragment {
    /**
     * Only read when the message is formatted in onViewCreated.
     */
    public final int resultCount;
    public final Function0<Unit> onGotoEldeLin;
    public TripleTextBinding binding;

    public SearchResultDialog(int resultCount, Function0<Unit> callback) {
        this.resultCount = resultCount;
        this.onGotoEldeLin = callback;
    }

    /** The system re-creates the dialog with this constructor; see onCreate. */
    public SearchResultDialog() {
        // Count 0 and a null callback on this path.
        this(0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, a restored process), the dialog has lost what it
        // was given, and closes
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView messageView = binding.textTwo;
        // The count fills the format argument of the message string; for 20 results, 20 is placed
        // into the text.
        messageView.setText(getString(R.string.search_end_of_result_message, resultCount));
        binding.textOne.setOnClickListener((view2) -> {
            // These event names match those logged by SearchResultClickListener for the same
            // actions.
            TrackerHolder.getTracker().logEvent("partner_search_all_cancel", null);
            dismiss();
        });
        binding.textThree.setOnClickListener((view2) -> {
            TrackerHolder.getTracker().logEvent("partner_search_eldelin", null);
            // The callback runs before dismiss, while the fragment is still attached.
            onGotoEldeLin.invoke();
            dismiss();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is true here, unlike the call-catcher dialog.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_search_result, container, true);
        binding = (TripleTextBinding)dataBinding;
        return binding.getRoot();
    }
}
