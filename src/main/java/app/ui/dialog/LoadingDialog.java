/*
 * A non-cancelable progress dialog with one message line and a transparent window background.
 * Callers show and dismiss it themselves and can change the text with setMessage.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.TextProgressBinding;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.Intrinsics;

/*
* 로딩 다이얼로그
* */
public final class LoadingDialog extends Dialog {

    public TextProgressBinding binding;

    /**
     * Can be called at any time after construction, since the constructor always sets binding.
     */
    public void setMessage(@NonNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");

        TextView textView = this.binding.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.message");

        textView.setText(message);
    }
    public LoadingDialog(@NonNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Null parent because the dialog has no content view yet; setContentView below supplies
        // the window root.
        TextProgressBinding textBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_progress, null, false);

        Intrinsics.checkNotNullExpressionValue(textBinding, "DialogProgressBinding.inflate(layoutInflater)");

        this.binding = textBinding;
        setCancelable(false);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(textBinding.getRoot());
    }
}
