/*
 * Explains a coin payback for a call. onCreateView inflates the layout and at once sets the header
 * text to the payback duration from the app settings, in whole seconds. onViewCreated then fills
 * in the partner's name and the record's date from the fragment arguments and wires the close
 * button. Only the arguments feed the views, so a restored instance shows the same name and date.
 */
package app.ui.dialog;

import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.data.model.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.QuadTextBinding;
import app.logging.DeviceUtil;
import app.local.prefs.AppConfig;

import com.mingchuangyi.sujibao.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * 코인 페이백 안내
 */
public final class CoinPaybackDialog extends DialogFragment {

    public final String partnerName;
    public final Record record;

    public QuadTextBinding binding;

    /**
     * record must be non-null; partnerName may be null and goes straight to setText. The name and
     * the record's date are kept in the arguments too, so a dialog the system re-creates with the
     * no-argument constructor shows them again.
     */
    public CoinPaybackDialog(String partnerName, Record record) {
        super();
        Intrinsics.checkNotNullParameter(record, "record");
        this.partnerName = partnerName;
        this.record = record;
        Bundle arguments = new Bundle();
        arguments.putString("partner_name", partnerName);
        arguments.putLong("rec_date", record.recDate.getTime());
        setArguments(arguments);
    }

    /**
     * For system re-creation only; partnerName and record stay null, and the saved arguments
     * supply everything the views need.
     */
    public CoinPaybackDialog() {
        this.partnerName = null;
        this.record = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        binding.textOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });

        // A null name stored in the arguments comes back as null and leaves this view empty.
        binding.textTwo.setText(requireArguments().getString("partner_name"));

        TextView recDate = binding.textThree;
        Intrinsics.checkNotNullExpressionValue(recDate, "binding.recDate");

        // The date is stored as epoch milliseconds, so it is rebuilt here rather than read from
        // record, which is null after re-creation.
        Date recordDate = new Date(requireArguments().getLong("rec_date"));
        Intrinsics.checkNotNullParameter(recordDate, "$this$toFullString");
        // Uses the default locale and time zone: month without a leading zero, day of month padded
        // to two digits, the short weekday name in parentheses, then 24-hour time.
        String formatted = new SimpleDateFormat("yyyy.M.dd (E) HH:mm").format(recordDate);
        Intrinsics.checkNotNullExpressionValue(formatted, "SimpleDateFormat(\"yyyy.M\u2026 (E) HH:mm\").format(this)");

        recDate.setText(formatted);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Settings settings2 = AppConfig.INSTANCE.getSettings2();
        // Throws NullPointerException before anything is inflated if the settings are not loaded.
        Objects.requireNonNull(settings2);
        // Truncated to whole seconds: a duration of 10500 ms gives 10.
        int callAutoRecordDuration = (int)(DeviceUtil.INSTANCE.parseDurationMillis(settings2.paybackDuration) / 1000);

        QuadTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_coin_payback, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DialogCoinPaybackBinding\u2026flater, container, false)");

        this.binding = binding;

        TextView title = binding.textFour;
        Intrinsics.checkNotNullExpressionValue(title, "binding.title");

        // The seconds value fills the string resource's format argument.
        title.setText(getString(R.string.under_10_sec, callAutoRecordDuration));

        return binding.getRoot();
    }
}
