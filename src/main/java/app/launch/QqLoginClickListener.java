/*
 * Click handler for the QQ sign-in button that switches the button to a loading state and starts
 * QQ login through the shared LaunchViewModel. LoginFragment's messageEvent observer undoes the
 * loading state once a result arrives.
 */
package app.launch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.AuthType;
import app.ui.binding.ImageTextBinding;
import app.ui.BaseFragment;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ColorStyleConfigurator;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;

public final class QqLoginClickListener implements View.OnClickListener {
    public final ImageTextBinding binding;
    public final LoginFragment fragment;

    public QqLoginClickListener(ImageTextBinding binding0, LoginFragment fragment) {
        this.binding = binding0;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Disabling both buttons first keeps a second tap from starting another login while this
        // one runs.
        this.fragment.setLoginButtonsEnabled(false);
        ImageView imageView0 = this.binding.icon;
        Intrinsics.checkNotNullExpressionValue(imageView0, "icon");
        ViewUtils.hide(imageView0, false);
        TextView textView0 = this.binding.progress;
        Intrinsics.checkNotNullExpressionValue(textView0, "progress");
        // The icon is hidden and a progress drawable appears in the text view, styled by
        // ColorStyleConfigurator.ACCENT_STYLE.
        DrawableButtonExtensionsKt.showProgress(textView0, ColorStyleConfigurator.ACCENT_STYLE);
        TextView textView1 = this.binding.text;
        Intrinsics.checkNotNullExpressionValue(textView1, "text");
        textView1.setText(this.fragment.getString(R.string.login_in_progress));
        BaseFragment.logEvent$default(this.fragment, "join_qq", null, 2, null);
        // Login starts last, after progress is visible and join_qq is logged.
        this.fragment.getViewModel().loginWith(AuthType.QQ);
    }
}
