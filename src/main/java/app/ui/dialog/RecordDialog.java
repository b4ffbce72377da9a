/*
 * Shows a read-only summary of one Record: the partner's name, or the number when no name is set,
 * and the recording time, with a confirm button that closes the dialog. onCreateView stores the
 * binding and onActivityCreated fills it.
 */
package app.ui.dialog;

import ai.telvabex.vito.data.model.Record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.databinding.DataBindingUtil;

import app.auth.AppExtensionsKt;
import app.ui.binding.RecordBaseBinding;

import com.mingchuangyi.sujibao.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class RecordDialog extends DialogFragment {
    public RecordBaseBinding binding;
    public final Record record;

    public RecordDialog(Record record) {
        super();
        this.record = record;
    }

    /** The system re-creates the dialog with this constructor; see onCreate. */
    public RecordDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, a restored process), the dialog has lost what it
        // was given, and closes
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        String name = this.record.partnerName;
        // A null or empty name falls back to the number through toLocalNumber; with no number
        // either, the name view gets null and shows empty.
        if (name == null || name.length() == 0) {
            String number = this.record.partnerNumber;
            name = number != null ? AppExtensionsKt.toLocalNumber(number) : null;
        }
        RecordBaseBinding recordBaseBinding = this.binding;
        recordBaseBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                RecordDialog.this.dismiss();
            }
        });
        TextView textView = recordBaseBinding.partnerName;
        textView.setText(name);
        TextView textView2 = recordBaseBinding.recDate;
        Date recordedDate = this.record.recDate;
        // Pattern: four-digit year, month without padding, two-digit day, short weekday in the
        // default locale, and 24-hour time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.M.dd (E) HH:mm");
        String format = simpleDateFormat.format(recordedDate);
        textView2.setText(format);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; the fragment attaches the root it returns.
        RecordBaseBinding recordBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_record_own, viewGroup, false);
        this.binding = recordBaseBinding;
        return recordBaseBinding.getRoot();
    }
}
