package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.auth.TrackerHolder;
import app.ui.binding.TripleTextBinding;

import com.mingchuangyi.sujibao.R;

/**
 * 검색 결과의 끝에 도달했을 때 나타나는 다이얼로그이다.
 */

public final class SearchResultDialog extends o.q.c.l {
    /**
     * Interpolated into the end-of-results message shown in textTwo.
     */
    public final int resultCount;
    public final h0.w.b.a<h0.o_2> onGotoEldeLin;
    public TripleTextBinding binding;

    public SearchResultDialog(int resultCount, h0.w.b.a<h0.o_2> callback) {
        this.resultCount = resultCount;
        this.onGotoEldeLin = callback;
    }

    @Override
    public void I0(View view, Bundle savedInstanceState) {
        TextView messageView = binding.textTwo;
        // The count fills the placeholder in the message resource, so the resource needs exactly
        // one matching format argument.
        messageView.setText(b0(R.string.search_end_of_result_message, resultCount));
        binding.textOne.setOnClickListener((view2) -> {
            TrackerHolder.getTracker().logEvent("partner_search_all_cancel", null);
            d1(false, false);
        });
        binding.textThree.setOnClickListener((view2) -> {
            TrackerHolder.getTracker().logEvent("partner_search_eldelin", null);
            // The callback runs before dismissal, so it fires while the dialog is still attached.
            onGotoEldeLin.e();
            d1(false, false);
        });
    }

    @Override
    public View r0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinding = o.o.f.c(inflater, R.layout.dialog_search_result, container, true);
        binding = (TripleTextBinding)dataBinding;
        return binding.l;
    }
}
